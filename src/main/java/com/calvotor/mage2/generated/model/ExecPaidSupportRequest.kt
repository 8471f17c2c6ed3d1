package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * 応援ポイントリクエスト
 *
 * @param titleId タイトルID
 * @param point ポイント
 * @param episodeId エピソードID
 */
data class ExecPaidSupportRequest(
    @k_2(name = "title_id")
    val titleId: Int,
    @k_2(name = "point")
    val point: Int,
    @k_2(name = "episode_id")
    val episodeId: Int? = null,
)
