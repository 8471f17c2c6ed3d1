/*
 * Models a ranking JSON reply decoded by Moshi, carrying ranked titles and ranking tabs beside
 * status, response code and error message, all declared non-nullable.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetRankingAllResponse(

    @Json(name = "ranking_title_list")
    val rankingTitleList: Array<RankingTitle>,

    @Json(name = "tab_list")
    val tabList: Array<RankingTab>,

    @Json(name = "error_message")
    val errorMessage: kotlin.String,

    @Json(name = "response_code")
    val responseCode: kotlin.Int,

    @Json(name = "status")
    val status: kotlin.String
)
