package com.calvotor.mage2.generated.model

import serialization.JsonName

/**
 * The bonus list is an Array, so the generated equals and hashCode compare it by reference rather
 * than by contents.
 */
data class PointSale(
  /** セール種別  */
  @JsonName(name = "type") val type: Int,
  /** 開始日時  */
  @JsonName(name = "start_time") val startTime: String,
  /** 終了日時  */
  @JsonName(name = "finish_time") val finishTime: String,
  /** テキスト  */
  @JsonName(name = "text") val text: String,
  /** ボーナスポイント  */
  @JsonName(name = "bonus_point_list") val bonusPointList: Array<BonusPoint>,
  /** 画像URL  */
  @JsonName(name = "image_url") val imageUrl: String? = null
)
