/*
 * Response body that Moshi reads from snake_case keys, with all four fields non-null and without
 * defaults, including redirect_url.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class WebStripeOutrightResponse(
    @Json(name = "redirect_url") val redirectUrl: String,
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String,
)
