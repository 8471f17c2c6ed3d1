/*
 * Holds a decoded reply describing the next-time web episode, alongside the error message,
 * response code and status fields.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetWebEpisodeNextTimeResponse(
  @Json(name = "next_time_episode")
  val nextTimeEpisode: WebEpisodeNextTime,
  @Json(name = "error_message")
  val errorMessage: String,
  @Json(name = "response_code")
  val responseCode: Int,
  @Json(name = "status")
  val status: String
)
