package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * 話数一括課金リクエスト
 */

public data class ExecEpisodePaidBulkRequest (
    /* エピソードIDの配列 */
    @Json(name = "episode_id_list")
    val episodeIdList: kotlin.Array<kotlin.Int>,

    /* 必要ポイント */
    @Json(name = "paid_point")
    val paidPoint: kotlin.Int,

    /* ポイントバック */
    @Json(name = "point_back")
    val pointBack: kotlin.Int

)
