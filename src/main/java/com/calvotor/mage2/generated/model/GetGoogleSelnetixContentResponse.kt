package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * spotlight and recommendationList default to null, so callers must handle their absence.
 */
data class GetGoogleSelnetixContentResponse(
    // 必ず存在する
    @k_2(name = "error_message") val errorMessage: String,
    // 必ず存在する
    @k_2(name = "response_code") val responseCode: Int,
    // 必ず存在する
    @k_2(name = "status") val status: String,
    @k_2(name = "spotlight") val spotlight: SelnetixSpotlight? = null,
    @k_2(name = "recommendation_list") val recommendationList: Array<SelnetixRecommendation>? = null,
)
