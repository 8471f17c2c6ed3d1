/*
 * Holds one title record as parsed from JSON through Moshi, and each @Json annotation binds a
 * snake_case key to a camelCase property. Episode and comic ids, counts and texts sit side by
 * side, with TitleShare and TitlePointback values nested inside. The class only carries data: it
 * has no methods of its own, no shared state and no required call order.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * The first twenty-three properties, authorText through titleTicketEnabled, have no default, so a
 * Kotlin-aware adapter needs their keys. Every later property defaults to null and stays null when
 * its key is absent. Types such as Array<Int?> allow null elements, so episodeIdList may read as
 * [3, null, 5]. The data class's generated equals and hashCode compare Array properties by
 * reference. Two Titles parsed from identical JSON are therefore unequal unless they share the
 * same arrays, so code that needs array contents compared must call contentEquals itself.
 */
data class Title(
    @Json(name = "author_text") val authorText: String,
    @Json(name = "banner_image_url") val bannerImageUrl: String,
    @Json(name = "campaign_text") val campaignText: String,
    @Json(name = "episode_id_list") val episodeIdList: Array<Int?>,
    @Json(name = "episode_order") val episodeOrder: Int,
    @Json(name = "favorite_display") val favoriteDisplay: Int,
    @Json(name = "favorite_score") val favoriteScore: Int,
    @Json(name = "favorite_status") val favoriteStatus: Int,
    @Json(name = "first_episode_id") val firstEpisodeId: Int,
    @Json(name = "free_episode_count") val freeEpisodeCount: Int,
    @Json(name = "free_episode_update_cycle_text") val freeEpisodeUpdateCycleText: String,
    @Json(name = "introduction_text") val introductionText: String,
    @Json(name = "magazine_category") val magazineCategory: Int,
    @Json(name = "new_episode_update_cycle_text") val newEpisodeUpdateCycleText: String,
    @Json(name = "publish_category") val publishCategory: Int,
    @Json(name = "support_display") val supportDisplay: Int,
    @Json(name = "support_score") val supportScore: Int,
    @Json(name = "support_status") val supportStatus: Int,
    @Json(name = "thumbnail_image_url") val thumbnailImageUrl: String,
    @Json(name = "thumbnail_rect_image_url") val thumbnailRectImageUrl: String,
    @Json(name = "title_id") val titleId: Int,
    @Json(name = "title_name") val titleName: String,
    @Json(name = "title_ticket_enabled") val titleTicketEnabled: Int,
    @Json(name = "episode_free_updated") val episodeFreeUpdated: String? = null,
    @Json(name = "feature_image_url") val featureImageUrl: String? = null,
    @Json(name = "genre_id_list") val genreIdList: Array<Int?>? = null,
    @Json(name = "short_introduction_text") val shortIntroductionText: String? = null,
    @Json(name = "last_read_episode_id") val lastReadEpisodeId: Int? = null,
    @Json(name = "next_read_episode_id") val nextReadEpisodeId: Int? = null,
    @Json(name = "notice_text") val noticeText: String? = null,
    @Json(name = "title_share_ret") val titleShareRet: TitleShare? = null,
    @Json(name = "author_list") val authorList: Array<String>? = null,
    @Json(name = "latest_paid_episode_id") val latestPaidEpisodeId: Array<Int?>? = null,
    @Json(name = "latest_free_episode_id") val latestFreeEpisodeId: Int? = null,
    @Json(name = "total_episode_count") val totalEpisodeCount: Int? = null,
    @Json(name = "next_updated_text") val nextUpdatedText: String? = null,
    @Json(name = "comic_text") val comicText: String? = null,
    @Json(name = "age_rating") val ageRating: Int? = null,
    @Json(name = "free_comic_count") val freeComicCount: Int? = null,
    @Json(name = "latest_comic_published_date") val latestComicPublishedDate: String? = null,
    @Json(name = "latest_comic_id") val latestComicId: Array<Int?>? = null,
    @Json(name = "total_comic_count") val totalComicCount: Int? = null,
    @Json(name = "first_comic_id") val firstComicId: Int? = null,
    @Json(name = "last_read_comic_id") val lastReadComicId: Int? = null,
    @Json(name = "next_read_comic_id") val nextReadComicId: Int? = null,
    @Json(name = "episode_paid_updated") val episodePaidUpdated: String? = null,
    @Json(name = "point_back_rate_list") val pointBackRateList: Array<TitlePointback>? = null
)
