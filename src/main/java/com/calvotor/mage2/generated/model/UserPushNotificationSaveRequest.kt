package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Any Int is accepted here, since the class performs no range check.
 */
data class UserPushNotificationSaveRequest (
    @k_2(name = "notice_status") val noticeStatus: Int
)
