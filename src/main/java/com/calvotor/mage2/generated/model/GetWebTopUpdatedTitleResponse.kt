/*
 * Models the updated-title reply; the three status fields are non-null, while titleList is
 * nullable and defaults to null.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetWebTopUpdatedTitleResponse(
    @Json(name = "error_message") val errorMessage: kotlin.String,
    @Json(name = "response_code") val responseCode: kotlin.Int,
    @Json(name = "status") val status: kotlin.String,
    @Json(name = "title_list") val titleList: kotlin.Array<WebTopUpdatedTitle>? = null,
)
