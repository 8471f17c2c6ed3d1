/*
 * Models a recommended-titles JSON reply that Moshi decodes, reading each property from its @Json
 * key.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * title_num is read as its own field, separate from the id list.
 */
data class GetRecommendTitleListResponse(

    @Json(name = "title_num")
    val titleNum: kotlin.Int,

    @Json(name = "title_id_list")
    val titleIdList: Array<kotlin.Int>,

    @Json(name = "title_list")
    val titleList: Array<Title>,

    @Json(name = "error_message")
    val errorMessage: kotlin.String,

    @Json(name = "response_code")
    val responseCode: kotlin.Int,

    @Json(name = "status")
    val status: kotlin.String
)
