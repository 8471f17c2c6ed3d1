package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Only titleShareRet may be absent; it defaults to null, others are required.
 */
data class EpisodeShareResponse (
    @k_2(name = "error_message")
    val errorMessage: String,
    @k_2(name = "response_code")
    val responseCode: Int,
    @k_2(name = "status")
    val status: String,
    @k_2(name = "title_share_ret")
    val titleShareRet: TitleShare? = null
)
