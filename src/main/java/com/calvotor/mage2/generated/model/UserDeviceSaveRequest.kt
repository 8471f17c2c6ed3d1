/*
 * Describes the device details sent to the server, with each property mapped by Moshi to its
 * snake_case JSON key.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * The first five fields must always be given. The six after them default to null, so callers can
 * leave them out. The tablet flag is an Int rather than a Boolean.
 */
data class UserDeviceSaveRequest (
    @Json(name = "device") val device: String,
    @Json(name = "locale") val locale: String,
    @Json(name = "os_version") val osVersion: String,
    @Json(name = "tablet") val tablet: Int,
    @Json(name = "timezone") val timezone: String,
    @Json(name = "advertising_id") val advertisingId: String? = null,
    @Json(name = "adjust_id") val adjustId: String? = null,
    @Json(name = "ranking_ab") val rankingAb: Int? = null,
    @Json(name = "fcm_token") val fcmToken: String? = null,
    @Json(name = "ab_test_config") val abTestConfig: String? = null,
    @Json(name = "app_instance_id") val appInstanceId: String? = null
)
