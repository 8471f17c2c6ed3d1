/*
 * Moshi request body naming the resigning user by numeric id.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class AccountResignRequest (
    @Json(name = "user_id") val userId: Int,
)
