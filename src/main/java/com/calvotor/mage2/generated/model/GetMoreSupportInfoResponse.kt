/*
 * Moshi binds this response's snake_case JSON keys to Kotlin properties, including a nested
 * SupportMessage object and a paid point count.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetMoreSupportInfoResponse (

	@Json(name = "paid_point") val paidPoint : Int,
	@Json(name = "support_message") val supportMessage : SupportMessage,
	@Json(name = "error_message") val errorMessage : String,
	@Json(name = "response_code") val responseCode : Int,
	@Json(name = "status") val status : String
)
