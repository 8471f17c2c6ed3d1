/*
 * Holds one decoded subscription-info reply: two display texts, the SubscriptionAsset array and
 * the shared error_message, response_code and status fields, plus optional description images,
 * recommend and bonus images and a sale list.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Only the last four properties are nullable with a null default, so a constructor call may omit
 * them but must supply every earlier one.
 */
data class GetSubscriptionInfoResponse(
        @Json(name = "content_text") val contentText: String,
        @Json(name = "detail_text") val detailText: String,
        /** [SubscriptionAsset] のリスト */
        @Json(name = "subscription_asset_list") val subscriptionAssetList: Array<SubscriptionAsset>,
        /** エラーの詳細 */
        @Json(name = "error_message") val errorMessage: String,
        /** レスポンスコード */
        @Json(name = "response_code") val responseCode: Int,
        /** ステータス */
        @Json(name = "status") val status: String,
        @Json(name = "description_image_list") val descriptionImageList: Array<String>? = null,
        @Json(name = "recommend_image") val recommendImage: String? = null,
        @Json(name = "bonus_image") val bonusImage: String? = null,
        /** [SubscriptionAssetSale] のリスト */
        @Json(name = "subscription_sale_list") val subscriptionSaleList: Array<SubscriptionAssetSale>? = null
)
