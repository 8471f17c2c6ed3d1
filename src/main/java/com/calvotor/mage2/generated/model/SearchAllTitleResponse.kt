package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Array properties make generated equals and hashCode compare by reference, not contents.
 */
data class SearchAllTitleResponse(
  @k_2(name = "error_message") val errorMessage: String,
  @k_2(name = "response_code") val responseCode: Int,
  @k_2(name = "status") val status: String,
  @k_2(name = "all_title_id_list") val allTitleIdList: Array<AllTitleIdList>? = null
)
