package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Both fields are required; neither has a default value.
 */
data class EpisodePage (
    @k_2(name = "image_url")
    val imageUrl: String,
    @k_2(name = "index")
    val index: Int
)
