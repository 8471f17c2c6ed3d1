package com.calvotor.mage2.generated.model

import json.JsonName

/**
 * App, web and free points stay separate, and nothing here sums them.
 */
data class GetAccountPointAllResponse (
    @JsonName(name = "app_paid_point")
    val appPaidPoint: Int,

    @JsonName(name = "web_paid_point")
    val webPaidPoint: Int,

    @JsonName(name = "free_point")
    val freePoint: Int,

    @JsonName(name = "error_message")
    val errorMessage: String,

    @JsonName(name = "response_code")
    val responseCode: Int,

    @JsonName(name = "status")
    val status: String
)
