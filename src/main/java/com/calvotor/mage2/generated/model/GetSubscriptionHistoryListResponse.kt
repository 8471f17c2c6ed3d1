/*
 * Models the subscription history response through Moshi's @Json. Its array makes equals and
 * hashCode compare by reference.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetSubscriptionHistoryListResponse(
    @Json(name = "subscription_history_list") val subscriptionHistoryList: Array<SubscriptionHistory>,
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String
)
