package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Only present is nullable with a null default; every other field must be supplied.
 */
data class GetNoticeViewResponse (

    @k_2(name = "title_text")
    val titleText: String,

    @k_2(name = "description_text")
    val descriptionText: String,

    @k_2(name = "error_message")
    val errorMessage: String,

    @k_2(name = "response_code")
    val responseCode: Int,

    @k_2(name = "status")
    val status: String,

    @k_2(name = "present")
    val present: Present? = null
)
