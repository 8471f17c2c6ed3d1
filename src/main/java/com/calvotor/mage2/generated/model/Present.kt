package com.calvotor.mage2.generated.model

import serialization.JsonName

/**
 * プレゼント情報
 *
 * @param type プレゼントの種類
 * @param amount プレゼントの量
 * @param receiveEnabled 現在プレゼント受け取り可能かどうか
 */
data class Present(
  @JsonName(name = "amount") val amount: Int,
  @JsonName(name = "type") val type: Int,
  @JsonName(name = "receive_enabled") val receiveEnabled: Int
)
