package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Every property before magazineId has no default, so each must be passed to the constructor; the
 * nullable ones after it default to null and can be left out. Positional calls and the generated
 * componentN functions follow this parameter order, so moving a property changes what
 * destructuring returns. The array properties are compared by reference in the generated equals
 * and hashCode, so two responses holding arrays with equal contents are not equal. The flags such
 * as hasBlankPage are Int rather than Boolean.
 */
data class GetViewerResponse(

    @Json(name = "advertisement_list") val advertisementList: Array<Advertisement>,

    @Json(name = "episode_id") val episodeId: Int,

    @Json(name = "support_status") val supportStatus: Int,

    @Json(name = "enable_page_slider") val enablePageSlider: Int,

    @Json(name = "has_blank_page") val hasBlankPage: Int,

    @Json(name = "page_list") val pageList: Array<EpisodePage>,

    @Json(name = "episode_list") val episodeList: Array<Episode>,

    @Json(name = "title_name") val titleName: String,

    @Json(name = "view_still_advertisement") val viewStillAdvertisement: Int,
    @Json(name = "still_advertisement_background_portrait_image_url") val stillAdvertisementBackgroundPortraitImageUrl: String,
    @Json(name = "still_advertisement_background_landscape_image_url") val stillAdvertisementBackgroundLandscapeImageUrl: String,
    @Json(name = "view_video_advertisement") val viewVideoAdvertisement: Int,

    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,

    @Json(name = "status") val status: String,

    // Could be null
    @Json(name = "magazine_id") val magazineId: Int? = null,

    // Could be null
    @Json(name = "magazine_category_id") val magazineCategoryId: Int? = null,

    // Could be null
    @Json(name = "next_episode_id") val nextEpisodeId: Int? = null,

    // Could be null
    @Json(name = "prev_episode_id") val prevEpisodeId: Int? = null,

    // Could be null
    @Json(name = "magazine_list") val magazineList: Array<Magazine>? = null,

    // Could be null
    @Json(name = "is_paying_user") val isPayingUser: Int? = null,

    // Could be null
    @Json(name = "enable_episode_comment") val enableEpisodeComment: Int? = null,

    // Could be null
    @Json(name = "episode_comment_count") val episodeCommentCount: Int? = null,

    // Could be null
    @Json(name = "title_share_ret") val titleShareRet: TitleShare? = null,

    // Could be null
    @Json(name = "top_advertisement_list") val topAdvertisementList: Array<Advertisement>? = null,
    // Could be null
    @Json(name = "today_video_count") val todayVideoCount: Int? = null,
    // Could be null
    @Json(name = "video_count_limit") val videoCountLimit: Int? = null,

    // Could be null
    @Json(name = "publish_category") val publishCategory: Int? = null,

    // Could be null
    @Json(name = "descriptor_id_list") val descriptorIdList: Array<Int>? = null,

    // Could be null
    @Json(name = "favorite_score") val favoriteScore: Int? = null,

    // Could be null
    @Json(name = "viewer_expired") val viewerExpired: String? = null,
    // Could be null
    @Json(name = "viewer_expired_second") val viewerExpiredSecond: Int? = null,

    // Could be null
    @Json(name = "scramble_seed") val scrambleSeed: Long? = null,

    // Could be null
    @Json(name = "title_tag_id_list") val titleTagIdList: Array<Int>? = null,

    // Could be null
    @Json(name = "episode_web_viewer_url") val episodeWebViewerUrl: String? = null,

    // Could be null
    @Json(name = "next_episode_web_viewer_url") val nextEpisodeWebViewerUrl: String? = null,

    // Could be null
    @Json(name = "recommend_title_list") val recommendTitleList: Array<ViewerRecommendation>? = null,
)
