package com.calvotor.mage2.generated.model

import serialization.JsonName

/**
 * The generated data class toString includes every field, password among them.
 */
data class PreSaveAccountRequest(
  /** メールアドレス  */
  @JsonName(name = "email") val email: String,
  /** パスワード  */
  @JsonName(name = "password") val password: String
)
