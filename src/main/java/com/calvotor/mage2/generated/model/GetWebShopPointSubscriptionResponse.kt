/*
 * Maps a JSON body for point subscriptions: the country and status fields are required, while the
 * asset list and the subscribed category IDs are optional.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * The last two properties default to null, so callers must null-check them before use.
 */
data class GetWebShopPointSubscriptionResponse(
    @Json(name = "country")
    val country: String,
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String,
    @Json(name = "point_subscription_asset_list")
    val pointSubscriptionAssetList: Array<PointSubscriptionAsset>? = null,
    @Json(name = "subscribed_category_list")
    val subscribedCategoryList: Array<Int>? = null
)
