/*
 * Moshi reads the login reply here, mapping snake_case error_message and response_code to
 * camelCase properties.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class WebUserLoginResponse (

        @Json(name = "error_message") val errorMessage: String,

        @Json(name = "response_code") val responseCode: Int,

        @Json(name = "status") val status: String

)
