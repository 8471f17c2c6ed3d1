/*
 * Request body of five optional profile fields, each defaulting to null, so a caller can pass any
 * subset by name.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class SaveProfileRequest(
    @Json(name = "birthyear") val birthyear: Int? = null,
    @Json(name = "gender") val gender: Int? = null,
    @Json(name = "nickname") val nickname: String? = null,
    @Json(name = "birth_ym") val birthYm: String? = null,
    @Json(name = "is_display_country") val isDisplayCountry: Int? = null
)
