package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * 応援ポイントリクエスト
 *
 * @param titleId タイトルID
 * @param point ポイント
 * @param episodeId エピソードID
 */
data class ExecPaidSupportRequest(
    @Json(name = "title_id")
    val titleId: Int,
    @Json(name = "point")
    val point: Int,
    @Json(name = "episode_id")
    val episodeId: Int? = null,
)
