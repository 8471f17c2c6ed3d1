/*
 * Maps a JSON body listing PointAsset entries with one PointSale and a country string, alongside
 * the status, response code and error message fields.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetWebShopListResponse(
    @Json(name = "point_asset_list")
    val pointAssetList: Array<PointAsset>,
    @Json(name = "point_sale")
    val pointSale: PointSale,
    @Json(name = "country")
    val country: String,
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String
)
