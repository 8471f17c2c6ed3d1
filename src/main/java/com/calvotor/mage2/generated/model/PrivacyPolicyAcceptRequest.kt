package com.calvotor.mage2.generated.model

import serialization.JsonName

/**
 * プライバシーポリシー同意リクエストモデル
 *
 * @property privacyPolicyId プライバシーポリシーID
 */
data class PrivacyPolicyAcceptRequest(
  /** プライバシーポリシーID  */
  @JsonName(name = "privacy_policy_id") val privacyPolicyId: Int
)
