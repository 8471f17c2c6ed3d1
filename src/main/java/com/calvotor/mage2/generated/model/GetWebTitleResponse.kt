/*
 * Maps a JSON body holding one WebTitle with the status, response code and error message fields.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetWebTitleResponse(
    @Json(name = "web_title")
    val webTitle: WebTitle,
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String
)
