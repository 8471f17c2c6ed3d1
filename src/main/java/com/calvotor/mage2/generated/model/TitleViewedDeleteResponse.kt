/*
 * A Moshi-mapped reply with a required error message, integer response code and status string, all
 * non-null.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class TitleViewedDeleteResponse(
        @Json(name = "error_message")
        val errorMessage: String,
        @Json(name = "response_code")
        val responseCode: Int,
        @Json(name = "status")
        val status: String)
