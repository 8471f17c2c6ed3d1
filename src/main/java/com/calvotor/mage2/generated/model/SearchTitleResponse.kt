package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Generated equals compares both arrays by reference, not by element.
 */
data class SearchTitleResponse(
  @k_2(name = "title_id_list") val titleIdList: Array<Int>,
  @k_2(name = "title_list") val titleList: Array<Title>,
  @k_2(name = "error_message") val errorMessage: String,
  @k_2(name = "response_code") val responseCode: Int,
  @k_2(name = "status") val status: String
)
