/*
 * Holds a decoded web episode detail reply, carrying episode and share data alongside the error
 * message, response code and status.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Both episode and share are non-nullable and have no defaults.
 */
data class GetWebEpisodeDetailResponse(
  @Json(name = "episode")
  val episode: WebEpisodeDetail,
  @Json(name = "share")
  val share: TitleShare,
  @Json(name = "error_message")
  val errorMessage: String,
  @Json(name = "response_code")
  val responseCode: Int,
  @Json(name = "status")
  val status: String
)
