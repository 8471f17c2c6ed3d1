package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * エピソード一覧リクエスト
 */

public data class ExecEpisodeListRequest (
    /* エピソードIDの配列 */
    @k_2(name = "episode_id_list")
    val episodeIdList: kotlin.Array<kotlin.Int>,

    /* マスター強制フラグ */
    @k_2(name = "force_master")
    val forceMaster: kotlin.Int? = null

)
