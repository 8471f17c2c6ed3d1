/*
 * Request body with a required event_id, while paid_point defaults to null when callers omit it.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class PurchaseEventRequest (

	@Json(name = "event_id") val eventId : Int,
	@Json(name = "paid_point") val paidPoint : Int? = null
)
