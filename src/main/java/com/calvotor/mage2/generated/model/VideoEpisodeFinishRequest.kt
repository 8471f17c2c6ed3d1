package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * エピソード動画終了APIリクエスト
 *
 * @param episodeId エピソードID
 */
data class VideoEpisodeFinishRequest(
    @Json(name = "episode_id") val episodeId: Int
)
