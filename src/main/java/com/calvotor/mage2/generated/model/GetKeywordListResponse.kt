package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * No field has a default; equals compares tagList by array reference.
 */
data class GetKeywordListResponse(
    @k_2(name = "tag_list") val tagList: Array<TitleTag>,
    @k_2(name = "error_message") val errorMessage: String,
    @k_2(name = "response_code") val responseCode: Int,
    @k_2(name = "status") val status: String,
)
