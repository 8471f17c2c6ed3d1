/*
 * Models a user profile; Moshi maps each snake_case JSON key to a property.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Only userId is non-null.
 */
data class Profile(
    @Json(name = "user_id") val userId: Int,
    @Json(name = "birthyear") val birthyear: Int? = null,
    @Json(name = "gender") val gender: Int? = null,
    @Json(name = "nickname") val nickname: String? = null
)
