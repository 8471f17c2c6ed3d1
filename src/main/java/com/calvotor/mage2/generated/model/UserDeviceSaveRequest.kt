package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * The five leading fields have no default and must always be passed. The six nullable fields
 * default to null and may be left out.
 */
data class UserDeviceSaveRequest (
    @k_2(name = "device") val device: String,
    @k_2(name = "locale") val locale: String,
    @k_2(name = "os_version") val osVersion: String,
    @k_2(name = "tablet") val tablet: Int,
    @k_2(name = "timezone") val timezone: String,
    @k_2(name = "advertising_id") val advertisingId: String? = null,
    @k_2(name = "adjust_id") val adjustId: String? = null,
    @k_2(name = "ranking_ab") val rankingAb: Int? = null,
    @k_2(name = "fcm_token") val fcmToken: String? = null,
    @k_2(name = "ab_test_config") val abTestConfig: String? = null,
    @k_2(name = "app_instance_id") val appInstanceId: String? = null
)
