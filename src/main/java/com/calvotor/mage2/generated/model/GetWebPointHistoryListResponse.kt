package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * pointHistoryList is required; only oldestPurchaseTime may be omitted, and it defaults to null.
 */
data class GetWebPointHistoryListResponse(
    @k_2(name = "point_history_list") val pointHistoryList: Array<WebPointHistory>,
    @k_2(name = "error_message") val errorMessage: String,
    @k_2(name = "response_code") val responseCode: Int,
    @k_2(name = "status") val status: String,
    @k_2(name = "oldest_purchase_time") val oldestPurchaseTime: String? = null,
)
