/*
 * Moshi encodes this request as an integer noah_id and a string product_id.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class NoahOfferSubscriptionRequest (

	@Json(name = "noah_id") val noahId : Int,
	@Json(name = "product_id") val productId : String
)
