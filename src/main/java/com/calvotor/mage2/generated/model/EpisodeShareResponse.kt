/*
 * Maps a JSON response object via Moshi; title_share_ret is the only optional field, defaulting to
 * null.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class EpisodeShareResponse (
    @Json(name = "error_message")
    val errorMessage: String,
    @Json(name = "response_code")
    val responseCode: Int,
    @Json(name = "status")
    val status: String,
    @Json(name = "title_share_ret")
    val titleShareRet: TitleShare? = null
)
