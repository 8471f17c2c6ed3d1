/*
 * Has the same four required fields as the outright response, mapping redirect_url, error_message,
 * response_code and status onto camelCase properties.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class WebStripeSubscriptionResponse(
    @Json(name = "redirect_url") val redirectUrl: String,
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String,
)
