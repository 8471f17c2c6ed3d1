package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Equality and hashCode use the array's identity, so equal contents don't make equal responses.
 */
data class GetWebShopListResponse(
    @k_2(name = "point_asset_list")
    val pointAssetList: Array<PointAsset>,
    @k_2(name = "point_sale")
    val pointSale: PointSale,
    @k_2(name = "country")
    val country: String,
    @k_2(name = "error_message")
    val errorMessage: String,
    @k_2(name = "response_code")
    val responseCode: Int,
    @k_2(name = "status")
    val status: String
)
