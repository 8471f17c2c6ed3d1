/*
 * Moshi model for a banner list reply: a Banner array beside error message, response code and
 * status.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetBannerListResponse (
    @Json(name = "banner_list") val bannerList: Array<Banner>,
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String
)
