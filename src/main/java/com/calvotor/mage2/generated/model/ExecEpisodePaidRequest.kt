package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * 話数課金リクエスト
 */

public data class ExecEpisodePaidRequest (
    /* エピソードID */
    @k_2(name = "episode_id")
    val episodeId: kotlin.Int,

    /* 確認用ポイント */
    @k_2(name = "check_point")
    val checkPoint: kotlin.Int

)
