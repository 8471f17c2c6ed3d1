package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Only titleId is required; episodeId, comicId and token default to null.
 */
data class ScreenshotSaveRequest(
    @k_2(name = "title_id") val titleId: Int,
    @k_2(name = "episode_id") val episodeId: Int? = null,
    @k_2(name = "comic_id") val comicId: Int? = null,
    @k_2(name = "token") val token: String? = null
)
