package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * @property password パスワード
 * @property token トークン
 *
 */
data class WebSaveAccountRequest(
    @Json(name = "password")
    val password: String,
    @Json(name = "token")
    val token: String
)
