/*
 * Moshi maps the purchased-magazine reply onto two arrays, magazine ids and Magazine objects, and
 * the class itself does not relate their lengths or order.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetPurchasedMagazineListResponse(
    @Json(name = "magazine_id_list") val magazineIdList: Array<Int>,
    @Json(name = "magazine_list") val magazineList: Array<Magazine>,
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String
)
