/*
 * Holds a decoded viewer last-page reply; each Json annotation maps a snake_case key onto its
 * property, and descriptor_id_list defaults to null.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetViewerLastpageResponse(
  @Json(name = "error_message")
  val errorMessage: String,
  @Json(name = "response_code")
  val responseCode: Int,
  @Json(name = "status")
  val status: String,
  @Json(name = "descriptor_id_list")
  val descriptorIdList: Array<Int>? = null
)
