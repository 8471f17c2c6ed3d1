package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Unlike the outright and subscription requests, this carries no path field.
 */
data class WebStripeSubscriptionCancelRequest(
    @k_2(name = "asset_id") val assetId: Int,
    @k_2(name = "recaptcha_token") val recaptchaToken: String,
)
