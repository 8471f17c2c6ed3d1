/*
 * Describes one banner as Moshi reads it from JSON with snake_case keys.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Only altText is nullable and defaults to null; the other four fields are non-null.
 */
data class Banner (
    // ID
    @Json(name = "banner_id")
    val bannerId: Int,
    // URL string
    @Json(name = "image_url")
    val imageUrl: String,
    // 開催期間
    @Json(name = "period")
    val period: String,
    // URLスキーム
    @Json(name = "url_scheme")
    val urlScheme: String,
    // 代替テキスト
    @Json(name = "alt_text")
    val altText: String? = null,
)
