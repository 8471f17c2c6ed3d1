/*
 * Holds a decoded list of TitleTag items, read from the tag_list key, alongside error message,
 * response code and status.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetKeywordListResponse(
    @Json(name = "tag_list") val tagList: Array<TitleTag>,
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String,
)
