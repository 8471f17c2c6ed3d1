/*
 * Maps the pre-save reply's error_message, response_code and status keys onto three non-null
 * properties.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class PreSaveAccountResponse(
  /** エラーメッセージ  */
  @Json(name = "error_message") val errorMessage: String,
  /** レスポンスコード  */
  @Json(name = "response_code") val responseCode: Int,
  /** ステータス  */
  @Json(name = "status") val status: String
)
