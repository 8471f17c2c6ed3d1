/*
 * Models a decoded purchase title response: an array of titles plus error message, response code
 * and status, all required.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetWebPurchaseTitleResponse(
    @Json(name = "title_list") val titleList: Array<PurchaseTitle>,
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String,
)
