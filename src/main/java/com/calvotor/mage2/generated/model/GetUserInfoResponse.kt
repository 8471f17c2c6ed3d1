/*
 * Holds the user-info reply, with Moshi mapping each JSON key through its @Json name; every
 * property except email and gender is non-nullable and has no default.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Because subscriptionCategories is an Array, the generated equals and hashCode compare it by
 * reference, not by contents.
 */
data class GetUserInfoResponse(

    @Json(name = "charge_type")
    val chargeType: Int,

    @Json(name = "hash_key")
    val hashKey: String,

    @Json(name = "login_status")
    val loginStatus: Int,

    @Json(name = "subscription_categories")
    val subscriptionCategories: Array<Int>,

    @Json(name = "user_id")
    val userId: Int,

    @Json(name = "push_notification_notice")
    val pushNotificationNotice: Int,

    @Json(name = "original_uuid")
    val originalUuid: String,

    @Json(name = "error_message")
    val errorMessage: String,

    @Json(name = "response_code")
    val responseCode: Int,

    @Json(name = "status")
    val status: String,

    @Json(name = "email")
    val email: String? = null,

    @Json(name = "gender")
    val gender: Int? = null,

    )
