/*
 * Holds one point-sale entry read from JSON, with Moshi's @Json names mapping the snake_case keys
 * onto these properties.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Equality compares bonusPointList by array reference, and imageUrl alone may be left out.
 */
data class PointSale(
  /** セール種別  */
  @Json(name = "type") val type: Int,
  /** 開始日時  */
  @Json(name = "start_time") val startTime: String,
  /** 終了日時  */
  @Json(name = "finish_time") val finishTime: String,
  /** テキスト  */
  @Json(name = "text") val text: String,
  /** ボーナスポイント  */
  @Json(name = "bonus_point_list") val bonusPointList: Array<BonusPoint>,
  /** 画像URL  */
  @Json(name = "image_url") val imageUrl: String? = null
)
