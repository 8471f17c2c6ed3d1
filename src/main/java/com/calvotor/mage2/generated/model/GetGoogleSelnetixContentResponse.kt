/*
 * Decodes a response whose three status fields are always sent, while spotlight and
 * recommendation_list may be absent.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Both optional properties default to null when their keys are missing, so callers must handle
 * that case.
 */
data class GetGoogleSelnetixContentResponse(
    // 必ず存在する
    @Json(name = "error_message") val errorMessage: String,
    // 必ず存在する
    @Json(name = "response_code") val responseCode: Int,
    // 必ず存在する
    @Json(name = "status") val status: String,
    @Json(name = "spotlight") val spotlight: SelnetixSpotlight? = null,
    @Json(name = "recommendation_list") val recommendationList: Array<SelnetixRecommendation>? = null,
)
