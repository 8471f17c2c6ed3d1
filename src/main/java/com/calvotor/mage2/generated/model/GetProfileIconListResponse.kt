package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * iconList and currentIconId default to null, so readers must handle their absence.
 */
data class GetProfileIconListResponse(
    @k_2(name = "error_message") val errorMessage: String,
    @k_2(name = "response_code") val responseCode: Int,
    @k_2(name = "status") val status: String,
    @k_2(name = "icon_list") val iconList: Array<ProfileIcon>? = null,
    @k_2(name = "current_icon_id") val currentIconId: Int? = null
)
