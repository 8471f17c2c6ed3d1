/*
 * Holds the viewed-title reply: viewedTitleList of ViewedTitle and titleList of Title as arrays,
 * plus error message, response code and status.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetViewedTitleListResponse(

    @Json(name = "viewed_title_list")
    val viewedTitleList: Array<ViewedTitle>,

    @Json(name = "title_list")
    val titleList: Array<Title>,

    @Json(name = "error_message")
    val errorMessage: String,

    @Json(name = "response_code")
    val responseCode: Int,

    @Json(name = "status")
    val status: String,

    )
