/*
 * Holds the decoded reply of a search over all titles, with Moshi mapping each snake_case JSON key
 * onto a property.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class SearchAllTitleResponse(
  @Json(name = "error_message") val errorMessage: String,
  @Json(name = "response_code") val responseCode: Int,
  @Json(name = "status") val status: String,
  @Json(name = "all_title_id_list") val allTitleIdList: Array<AllTitleIdList>? = null
)
