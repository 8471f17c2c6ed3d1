/*
 * Terms entry read from JSON; is_accept is an Int, not a Boolean.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class TermsOfService(@Json(name = "id") val id: Int,
                          @Json(name = "is_accept") val isAccept: Int,
                          @Json(name = "url") val url: String)
