package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Only bonusPoint may be null, and it defaults to null. titleShareRet and every other field must
 * be given on construction.
 */
data class GetViewerFinishResponse(

    @k_2(name = "episode_id")
    val episodeId: Int,

    @k_2(name = "favorite_status")
    val favoriteStatus: Int,

    @k_2(name = "title_id")
    val titleId: Int,

    @k_2(name = "title_share_ret")
    val titleShareRet: TitleShare,

    @k_2(name = "view_finish_episode_count")
    val viewFinishEpisodeCount: Int,

    @k_2(name = "error_message")
    val errorMessage: String,

    @k_2(name = "response_code")
    val responseCode: Int,

    @k_2(name = "status")
    val status: String,

    @k_2(name = "bonus_point")
    val bonusPoint: Int? = null,

    )
