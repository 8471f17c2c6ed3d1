/*
 * Logout request body whose one field Moshi writes under the key target_user_id.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class WebUserLogoutRequest (

        @Json(name = "target_user_id") val targetUserId: Int

)
