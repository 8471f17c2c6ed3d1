package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Equality compares both arrays by reference, and nothing here ties their sizes together.
 */
data class GetPurchasedMagazineListResponse(
    @k_2(name = "magazine_id_list") val magazineIdList: Array<Int>,
    @k_2(name = "magazine_list") val magazineList: Array<Magazine>,
    @k_2(name = "error_message") val errorMessage: String,
    @k_2(name = "response_code") val responseCode: Int,
    @k_2(name = "status") val status: String
)
