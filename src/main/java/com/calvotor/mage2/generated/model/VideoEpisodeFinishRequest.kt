package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * エピソード動画終了APIリクエスト
 *
 * @param episodeId エピソードID
 */
data class VideoEpisodeFinishRequest(
    @k_2(name = "episode_id") val episodeId: Int
)
