package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * プライバシーポリシー同意リクエストモデル
 *
 * @property privacyPolicyId プライバシーポリシーID
 */
data class PrivacyPolicyAcceptRequest(
  /** プライバシーポリシーID  */
  @Json(name = "privacy_policy_id") val privacyPolicyId: Int
)
