package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Same fields as WebStripeOutrightResponse; none is nullable or defaulted.
 */
data class WebStripeSubscriptionResponse(
    @k_2(name = "redirect_url") val redirectUrl: String,
    @k_2(name = "error_message") val errorMessage: String,
    @k_2(name = "response_code") val responseCode: Int,
    @k_2(name = "status") val status: String,
)
