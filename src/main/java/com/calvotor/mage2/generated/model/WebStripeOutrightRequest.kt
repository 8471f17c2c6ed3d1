package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Only path may be omitted; it defaults to null.
 */
data class WebStripeOutrightRequest(
    @k_2(name = "asset_id") val assetId: Int,
    @k_2(name = "recaptcha_token") val recaptchaToken: String,
    @k_2(name = "path") val path: String? = null,
)
