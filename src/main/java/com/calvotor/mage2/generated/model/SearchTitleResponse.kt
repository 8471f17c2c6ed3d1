/*
 * Holds a decoded title search reply: unlike the other responses, all five fields, both arrays
 * included, are non-null.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class SearchTitleResponse(
  @Json(name = "title_id_list") val titleIdList: Array<Int>,
  @Json(name = "title_list") val titleList: Array<Title>,
  @Json(name = "error_message") val errorMessage: String,
  @Json(name = "response_code") val responseCode: Int,
  @Json(name = "status") val status: String
)
