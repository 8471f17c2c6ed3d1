package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Every property is non-null with no default, so each one must be supplied when constructing.
 */
data class GetUnreadNoticeResponse(

    @k_2(name = "number")
    val number: Int,

    @k_2(name = "title")
    val title: String,

    @k_2(name = "error_message")
    val errorMessage: String,

    @k_2(name = "response_code")
    val responseCode: Int,

    @k_2(name = "status")
    val status: String,

    )
