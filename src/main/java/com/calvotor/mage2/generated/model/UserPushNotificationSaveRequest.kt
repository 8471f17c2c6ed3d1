/*
 * Wraps a single integer notice status, serialized under the JSON key notice_status.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class UserPushNotificationSaveRequest (
    @Json(name = "notice_status") val noticeStatus: Int
)
