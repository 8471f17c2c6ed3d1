/*
 * Pairs an email and password under their JSON keys for account pre-save.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class PreSaveAccountRequest(
  /** メールアドレス  */
  @Json(name = "email") val email: String,
  /** パスワード  */
  @Json(name = "password") val password: String
)
