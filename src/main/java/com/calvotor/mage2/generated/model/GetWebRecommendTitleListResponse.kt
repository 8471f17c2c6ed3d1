/*
 * Maps a JSON body of recommended titles, given as a count, an array of IDs and an array of Title
 * objects, plus the status fields.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Generated equals and hashCode compare these arrays by reference, not by content.
 */
data class GetWebRecommendTitleListResponse(
    @Json(name = "title_num")
    val titleNum: Int,
    @Json(name = "title_id_list")
    val titleIdList: Array<Int>,
    @Json(name = "title_list")
    val titleList: Array<Title>,
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String
)
