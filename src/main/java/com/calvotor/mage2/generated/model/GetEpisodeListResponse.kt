package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Generated equals and hashCode compare episodeList by reference, not by contents.
 */
data class GetEpisodeListResponse (
    @k_2(name = "episode_list") val episodeList: Array<Episode>,
    @k_2(name = "error_message") val errorMessage: String,
    @k_2(name = "response_code") val responseCode: Int,
    @k_2(name = "status") val status: String
)
