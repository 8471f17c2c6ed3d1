package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * 無料応援リクエスト
 *
 * @param titleId タイトルID
 * @param episodeId エピソードID
 */
data class ExecFreeSupportRequest(
    @Json(name = "title_id")
    val titleId: Int,
    @Json(name = "episode_id")
    val episodeId: Int? = null,
)
