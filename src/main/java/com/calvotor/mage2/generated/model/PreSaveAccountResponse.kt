package com.calvotor.mage2.generated.model

import serialization.JsonName

/**
 * All three fields are non-null with no defaults, so every constructor call must supply each one.
 */
data class PreSaveAccountResponse(
  /** エラーメッセージ  */
  @JsonName(name = "error_message") val errorMessage: String,
  /** レスポンスコード  */
  @JsonName(name = "response_code") val responseCode: Int,
  /** ステータス  */
  @JsonName(name = "status") val status: String
)
