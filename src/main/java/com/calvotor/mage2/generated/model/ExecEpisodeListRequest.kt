package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * エピソード一覧リクエスト
 */

public data class ExecEpisodeListRequest (
    /* エピソードIDの配列 */
    @Json(name = "episode_id_list")
    val episodeIdList: kotlin.Array<kotlin.Int>,

    /* マスター強制フラグ */
    @Json(name = "force_master")
    val forceMaster: kotlin.Int? = null

)
