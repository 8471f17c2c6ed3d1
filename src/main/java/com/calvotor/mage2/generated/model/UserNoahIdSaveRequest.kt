/*
 * Moshi encodes this request as a single noah_id key, typed here as a string.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class UserNoahIdSaveRequest (

	@Json(name = "noah_id") val noahId : String
)
