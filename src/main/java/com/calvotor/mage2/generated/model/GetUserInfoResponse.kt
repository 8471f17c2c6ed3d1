package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Generated equals and hashCode compare subscriptionCategories by array reference, not by
 * contents. Only email and gender may be null, and they default to null when omitted.
 */
data class GetUserInfoResponse(

    @k_2(name = "charge_type")
    val chargeType: Int,

    @k_2(name = "hash_key")
    val hashKey: String,

    @k_2(name = "login_status")
    val loginStatus: Int,

    @k_2(name = "subscription_categories")
    val subscriptionCategories: Array<Int>,

    @k_2(name = "user_id")
    val userId: Int,

    @k_2(name = "push_notification_notice")
    val pushNotificationNotice: Int,

    @k_2(name = "original_uuid")
    val originalUuid: String,

    @k_2(name = "error_message")
    val errorMessage: String,

    @k_2(name = "response_code")
    val responseCode: Int,

    @k_2(name = "status")
    val status: String,

    @k_2(name = "email")
    val email: String? = null,

    @k_2(name = "gender")
    val gender: Int? = null,

    )
