package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * 話数一括課金リクエスト
 */

public data class ExecEpisodePaidBulkRequest (
    /* エピソードIDの配列 */
    @k_2(name = "episode_id_list")
    val episodeIdList: kotlin.Array<kotlin.Int>,

    /* 必要ポイント */
    @k_2(name = "paid_point")
    val paidPoint: kotlin.Int,

    /* ポイントバック */
    @k_2(name = "point_back")
    val pointBack: kotlin.Int

)
