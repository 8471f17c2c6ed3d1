package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * The Array properties take part in the generated equals and hashCode by reference, not by
 * contents, so two Title objects with the same elements in separate arrays compare unequal and
 * hash differently. Compare those lists with contentEquals where element equality matters. The
 * parameters without defaults must always be passed to the constructor. The ones defaulting to
 * null may be left out. Elements of episodeIdList, genreIdList, latestPaidEpisodeId and
 * latestComicId are typed Int?, so each may hold null.
 */
data class Title(
    @k_2(name = "author_text") val authorText: String,
    @k_2(name = "banner_image_url") val bannerImageUrl: String,
    @k_2(name = "campaign_text") val campaignText: String,
    @k_2(name = "episode_id_list") val episodeIdList: Array<Int?>,
    @k_2(name = "episode_order") val episodeOrder: Int,
    @k_2(name = "favorite_display") val favoriteDisplay: Int,
    @k_2(name = "favorite_score") val favoriteScore: Int,
    @k_2(name = "favorite_status") val favoriteStatus: Int,
    @k_2(name = "first_episode_id") val firstEpisodeId: Int,
    @k_2(name = "free_episode_count") val freeEpisodeCount: Int,
    @k_2(name = "free_episode_update_cycle_text") val freeEpisodeUpdateCycleText: String,
    @k_2(name = "introduction_text") val introductionText: String,
    @k_2(name = "magazine_category") val magazineCategory: Int,
    @k_2(name = "new_episode_update_cycle_text") val newEpisodeUpdateCycleText: String,
    @k_2(name = "publish_category") val publishCategory: Int,
    @k_2(name = "support_display") val supportDisplay: Int,
    @k_2(name = "support_score") val supportScore: Int,
    @k_2(name = "support_status") val supportStatus: Int,
    @k_2(name = "thumbnail_image_url") val thumbnailImageUrl: String,
    @k_2(name = "thumbnail_rect_image_url") val thumbnailRectImageUrl: String,
    @k_2(name = "title_id") val titleId: Int,
    @k_2(name = "title_name") val titleName: String,
    @k_2(name = "title_ticket_enabled") val titleTicketEnabled: Int,
    @k_2(name = "episode_free_updated") val episodeFreeUpdated: String? = null,
    @k_2(name = "feature_image_url") val featureImageUrl: String? = null,
    @k_2(name = "genre_id_list") val genreIdList: Array<Int?>? = null,
    @k_2(name = "short_introduction_text") val shortIntroductionText: String? = null,
    @k_2(name = "last_read_episode_id") val lastReadEpisodeId: Int? = null,
    @k_2(name = "next_read_episode_id") val nextReadEpisodeId: Int? = null,
    @k_2(name = "notice_text") val noticeText: String? = null,
    @k_2(name = "title_share_ret") val titleShareRet: TitleShare? = null,
    @k_2(name = "author_list") val authorList: Array<String>? = null,
    @k_2(name = "latest_paid_episode_id") val latestPaidEpisodeId: Array<Int?>? = null,
    @k_2(name = "latest_free_episode_id") val latestFreeEpisodeId: Int? = null,
    @k_2(name = "total_episode_count") val totalEpisodeCount: Int? = null,
    @k_2(name = "next_updated_text") val nextUpdatedText: String? = null,
    @k_2(name = "comic_text") val comicText: String? = null,
    @k_2(name = "age_rating") val ageRating: Int? = null,
    @k_2(name = "free_comic_count") val freeComicCount: Int? = null,
    @k_2(name = "latest_comic_published_date") val latestComicPublishedDate: String? = null,
    @k_2(name = "latest_comic_id") val latestComicId: Array<Int?>? = null,
    @k_2(name = "total_comic_count") val totalComicCount: Int? = null,
    @k_2(name = "first_comic_id") val firstComicId: Int? = null,
    @k_2(name = "last_read_comic_id") val lastReadComicId: Int? = null,
    @k_2(name = "next_read_comic_id") val nextReadComicId: Int? = null,
    @k_2(name = "episode_paid_updated") val episodePaidUpdated: String? = null,
    @k_2(name = "point_back_rate_list") val pointBackRateList: Array<TitlePointback>? = null
)
