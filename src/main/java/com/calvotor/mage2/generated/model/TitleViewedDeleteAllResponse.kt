/*
 * A Moshi-mapped reply whose JSON keys error_message, response_code and status fill three
 * required, non-null properties.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class TitleViewedDeleteAllResponse(
        @Json(name = "error_message")
        val errorMessage: String,
        @Json(name = "response_code")
        val responseCode: Int,
        @Json(name = "status")
        val status: String)
