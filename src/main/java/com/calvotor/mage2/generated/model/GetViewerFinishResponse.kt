/*
 * Holds the viewer-finish reply, with Moshi mapping each JSON key through @Json; titleShareRet
 * nests a TitleShare object inside it.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Only bonusPoint is nullable, and it defaults to null, so it is the one property here that may
 * hold no value.
 */
data class GetViewerFinishResponse(

    @Json(name = "episode_id")
    val episodeId: Int,

    @Json(name = "favorite_status")
    val favoriteStatus: Int,

    @Json(name = "title_id")
    val titleId: Int,

    @Json(name = "title_share_ret")
    val titleShareRet: TitleShare,

    @Json(name = "view_finish_episode_count")
    val viewFinishEpisodeCount: Int,

    @Json(name = "error_message")
    val errorMessage: String,

    @Json(name = "response_code")
    val responseCode: Int,

    @Json(name = "status")
    val status: String,

    @Json(name = "bonus_point")
    val bonusPoint: Int? = null,

    )
