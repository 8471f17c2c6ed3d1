/*
 * Moshi reads this reply's error_message, response_code and status JSON keys into non-null Kotlin
 * properties.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class NoahOfferEpisodeViewedResponse (

	@Json(name = "error_message") val errorMessage : String,
	@Json(name = "response_code") val responseCode : Int,
	@Json(name = "status") val status : String
)
