package com.calvotor.mage2.generated.model

import serialization.JsonName

/**
 * プライバシーポリシー
 */
data class PrivacyPolicy(
  /** プライバシーポリシーID  */
  @JsonName(name = "id") val id: Int,
  /** プライバシーポリシー同意チェック表示制御  */
  @JsonName(name = "is_accept") val isAccept: Int,
  /** プライバシーポリシーURL  */
  @JsonName(name = "url") val url: String
)
