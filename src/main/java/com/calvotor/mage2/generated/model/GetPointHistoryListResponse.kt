package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Data-class equality compares this array by reference, not by its contents.
 */
data class GetPointHistoryListResponse(
    @k_2(name = "point_history_list") val pointHistoryList: Array<PointHistory>,
    @k_2(name = "error_message") val errorMessage: String,
    @k_2(name = "response_code") val responseCode: Int,
    @k_2(name = "status") val status: String
)
