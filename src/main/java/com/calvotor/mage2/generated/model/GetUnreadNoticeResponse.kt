/*
 * Holds the unread-notice reply, with Moshi binding each snake_case JSON key named in @Json to its
 * Kotlin property.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetUnreadNoticeResponse(

    @Json(name = "number")
    val number: Int,

    @Json(name = "title")
    val title: String,

    @Json(name = "error_message")
    val errorMessage: String,

    @Json(name = "response_code")
    val responseCode: Int,

    @Json(name = "status")
    val status: String,

    )
