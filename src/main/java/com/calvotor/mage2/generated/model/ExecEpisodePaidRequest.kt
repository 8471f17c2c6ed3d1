package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * 話数課金リクエスト
 */

public data class ExecEpisodePaidRequest (
    /* エピソードID */
    @Json(name = "episode_id")
    val episodeId: kotlin.Int,

    /* 確認用ポイント */
    @Json(name = "check_point")
    val checkPoint: kotlin.Int

)
