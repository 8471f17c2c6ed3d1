package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Both lists default to null and may be omitted; the other four fields are required.
 */
data class GetWebShopPointSubscriptionResponse(
    @k_2(name = "country")
    val country: String,
    @k_2(name = "error_message")
    val errorMessage: String,
    @k_2(name = "response_code")
    val responseCode: Int,
    @k_2(name = "status")
    val status: String,
    @k_2(name = "point_subscription_asset_list")
    val pointSubscriptionAssetList: Array<PointSubscriptionAsset>? = null,
    @k_2(name = "subscribed_category_list")
    val subscribedCategoryList: Array<Int>? = null
)
