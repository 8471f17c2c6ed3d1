/*
 * Moshi decodes one magazine category from JSON; the three permission flags are Int, and only
 * subscriptionImageUrl may be absent, defaulting to null.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class MagazineCategory(
    @Json(name = "is_purchase")
    val isPurchase: Int,  // 購入可否
    @Json(name = "is_search")
    val isSearch: Int,  // 検索可否
    @Json(name = "is_subscription")
    val isSubscription: Int,  // 定期購読可否
    @Json(name = "magazine_category_id")
    val magazineCategoryId: Int,  // マガジンカテゴリーID
    @Json(name = "magazine_category_name_text")
    val magazineCategoryNameText: String,  // カテゴリー名
    @Json(name = "subscription_image_url")
    val subscriptionImageUrl: String? = null,  // 定期購読イメージ画像URL
)
