package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * The last four properties default to null and may be left out; the rest must always be given.
 * Because the lists are arrays, the generated equals and hashCode compare them by reference, not
 * by content.
 */
data class GetSubscriptionInfoResponse(
        @k_2(name = "content_text") val contentText: String,
        @k_2(name = "detail_text") val detailText: String,
        /** [SubscriptionAsset] のリスト */
        @k_2(name = "subscription_asset_list") val subscriptionAssetList: Array<SubscriptionAsset>,
        /** エラーの詳細 */
        @k_2(name = "error_message") val errorMessage: String,
        /** レスポンスコード */
        @k_2(name = "response_code") val responseCode: Int,
        /** ステータス */
        @k_2(name = "status") val status: String,
        @k_2(name = "description_image_list") val descriptionImageList: Array<String>? = null,
        @k_2(name = "recommend_image") val recommendImage: String? = null,
        @k_2(name = "bonus_image") val bonusImage: String? = null,
        /** [SubscriptionAssetSale] のリスト */
        @k_2(name = "subscription_sale_list") val subscriptionSaleList: Array<SubscriptionAssetSale>? = null
)
