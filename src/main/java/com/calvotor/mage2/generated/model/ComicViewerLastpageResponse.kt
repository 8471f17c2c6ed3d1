/*
 * Binds error_message, response_code and status as required fields; descriptor_id_list defaults to
 * null when absent.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class ComicViewerLastpageResponse(
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String,
    @Json(name = "descriptor_id_list") val descriptorIdList: Array<Int>? = null,
)
