/*
 * Models an episode list reply; episodeList is an Array, so the generated equals and hashCode
 * compare it by reference, not content.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetEpisodeListResponse (
    @Json(name = "episode_list") val episodeList: Array<Episode>,
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String
)
