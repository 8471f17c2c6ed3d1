/*
 * Holds a decoded reply naming the first web episode by title and episode ids, with the usual
 * error message, response code and status.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Only ageRating is nullable, with a null default.
 */
data class GetWebEpisodeFirstResponse(
  @Json(name = "title_id")
  val titleId: Int,
  @Json(name = "episode_id")
  val episodeId: Int,
  @Json(name = "error_message")
  val errorMessage: String,
  @Json(name = "response_code")
  val responseCode: Int,
  @Json(name = "status")
  val status: String,
  @Json(name = "age_rating")
  val ageRating: Int? = null
)
