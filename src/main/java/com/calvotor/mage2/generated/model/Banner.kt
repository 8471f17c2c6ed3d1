package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * altText is the only property with a default, null; every other one must be supplied.
 */
data class Banner (
    // ID
    @k_2(name = "banner_id")
    val bannerId: Int,
    // URL string
    @k_2(name = "image_url")
    val imageUrl: String,
    // 開催期間
    @k_2(name = "period")
    val period: String,
    // URLスキーム
    @k_2(name = "url_scheme")
    val urlScheme: String,
    // 代替テキスト
    @k_2(name = "alt_text")
    val altText: String? = null,
)
