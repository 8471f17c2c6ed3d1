/*
 * Models the shop point-shortage response, binding sale_type, point_asset and the shared status
 * fields through Moshi's @Json.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetShopPointShortageResponse(
    @Json(name = "sale_type") val saleType: Int,
    @Json(name = "point_asset") val pointAsset: PointAsset,
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String
)
