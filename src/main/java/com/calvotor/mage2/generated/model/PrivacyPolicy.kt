package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * プライバシーポリシー
 */
data class PrivacyPolicy(
  /** プライバシーポリシーID  */
  @Json(name = "id") val id: Int,
  /** プライバシーポリシー同意チェック表示制御  */
  @Json(name = "is_accept") val isAccept: Int,
  /** プライバシーポリシーURL  */
  @Json(name = "url") val url: String
)
