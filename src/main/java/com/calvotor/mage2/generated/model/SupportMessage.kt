/*
 * Moshi maps the JSON keys body and header onto two non-null strings.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class SupportMessage(
        @Json(name = "body") val body: String,
        @Json(name = "header") val header: String
)
