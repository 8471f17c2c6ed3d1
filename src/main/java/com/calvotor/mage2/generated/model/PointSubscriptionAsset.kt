/*
 * Describes one purchasable point item, each property bound by @Json to its snake_case JSON key.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Price is a Float, while point and bonusPoint are whole numbers.
 */
data class PointSubscriptionAsset(
  /** ID（ポイント）  */
  @Json(name = "asset_id") val assetId: Int,
  /** カテゴリーID  */
  @Json(name = "category_id") val categoryId: Int,
  /** ポイント購入単価  */
  @Json(name = "price") val price: Float,
  /** ポイント  */
  @Json(name = "point") val point: Int,
  /** ボーナスポイント  */
  @Json(name = "bonus_point") val bonusPoint: Int,
  /** 購入アイテム名  */
  @Json(name = "name") val name: String
)
