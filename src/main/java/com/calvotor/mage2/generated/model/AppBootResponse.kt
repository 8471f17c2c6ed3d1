/*
 * Describes the JSON body of a boot response as a Moshi-mapped data class. Each property takes its
 * value from the key named in its @Json annotation, so renaming a Kotlin property leaves the JSON
 * key unchanged.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Only errorMessage, responseCode and status are non-null; every other property is nullable with a
 * null default. Flag-like values such as isNewUser are Int, not Boolean. Array properties make the
 * generated equals compare those arrays by reference.
 */
data class AppBootResponse(
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String,
    @Json(name = "today_minigame_count")
    val todayMinigameCount: Int? = null,
    @Json(name = "today_video_count")
    val todayVideoCount: Int? = null,
    @Json(name = "minigame_count_limit")
    val minigameCountLimit: Int? = null,
    @Json(name = "video_count_limit")
    val videoCountLimit: Int? = null,
    @Json(name = "is_new_user")
    val isNewUser: Int? = null,
    @Json(name = "is_purchased")
    val isPurchased: Int? = null,
    @Json(name = "unpurchased_point_days")
    val unpurchasedPointDays: Int? = null,
    @Json(name = "account_point")
    val accountPoint: Int? = null,
    @Json(name = "weekly_view_title_count")
    val weeklyViewTitleCount: Int? = null,
    @Json(name = "karte_data")
    val karteData: KarteData? = null,
    @Json(name = "latest_release_comic_list")
    val latestReleaseComicList: Array<LatestReleaseComic>? = null,
    @Json(name = "latest_reservation_comic_list")
    val latestReservationComicList: Array<LatestReservationComic>? = null,
    @Json(name = "account_paid_title_id_list")
    val accountPaidTitleIdList: Array<Int>? = null,
    @Json(name = "latest_purchase_comic_id_list")
    val latestPurchaseComicIdList: Array<Int>? = null
)
