package com.calvotor.mage2.generated.model

import serialization.JsonName

/**
 * Price is a Float, so a decimal price may not be stored exactly; point and bonusPoint are
 * separate counts.
 */
data class PointSubscriptionAsset(
  /** ID（ポイント）  */
  @JsonName(name = "asset_id") val assetId: Int,
  /** カテゴリーID  */
  @JsonName(name = "category_id") val categoryId: Int,
  /** ポイント購入単価  */
  @JsonName(name = "price") val price: Float,
  /** ポイント  */
  @JsonName(name = "point") val point: Int,
  /** ボーナスポイント  */
  @JsonName(name = "bonus_point") val bonusPoint: Int,
  /** 購入アイテム名  */
  @JsonName(name = "name") val name: String
)
