package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * プレゼント情報
 *
 * @param type プレゼントの種類
 * @param amount プレゼントの量
 * @param receiveEnabled 現在プレゼント受け取り可能かどうか
 */
data class Present(
  @Json(name = "amount") val amount: Int,
  @Json(name = "type") val type: Int,
  @Json(name = "receive_enabled") val receiveEnabled: Int
)
