/*
 * Serializes to a JSON object with the single key terms_id.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class TermsOfServiceAcceptRequest(@Json(name = "terms_id") val termsId: Int)
