package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Every field is required; equals compares titleList by reference, not contents.
 */
data class GetWebPurchaseTitleResponse(
    @k_2(name = "title_list") val titleList: Array<PurchaseTitle>,
    @k_2(name = "error_message") val errorMessage: String,
    @k_2(name = "response_code") val responseCode: Int,
    @k_2(name = "status") val status: String,
)
