/*
 * Wraps one integer user id, which is sent under the JSON key target_user_id.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class UserLogoutRequest (
    @Json(name = "target_user_id") val targetUserId: Int
)
