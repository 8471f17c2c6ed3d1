/*
 * Describes a point asset by type, asset id, product id, point count and a Float jpy value; only
 * imageUrl is nullable.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class PointAsset(
    @Json(name = "type")
    val type: Int,
    @Json(name = "asset_id")
    val assetId: Int,
    @Json(name = "product_id")
    val productId: String,
    @Json(name = "point")
    val point: Int,
    @Json(name = "jpy")
    val jpy: Float,
    @Json(name = "image_url")
    val imageUrl: String? = null
)
