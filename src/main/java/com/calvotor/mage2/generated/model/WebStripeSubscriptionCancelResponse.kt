/*
 * Response body holding an error message, a numeric response code and a status string, with no
 * redirect URL.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class WebStripeSubscriptionCancelResponse(
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String,
)
