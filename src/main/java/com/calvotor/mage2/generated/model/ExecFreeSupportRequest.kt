package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * 無料応援リクエスト
 *
 * @param titleId タイトルID
 * @param episodeId エピソードID
 */
data class ExecFreeSupportRequest(
    @k_2(name = "title_id")
    val titleId: Int,
    @k_2(name = "episode_id")
    val episodeId: Int? = null,
)
