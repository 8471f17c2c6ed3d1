/*
 * Request body that needs only title_id, while episode_id, comic_id and token default to null.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class ScreenshotSaveRequest(
    @Json(name = "title_id") val titleId: Int,
    @Json(name = "episode_id") val episodeId: Int? = null,
    @Json(name = "comic_id") val comicId: Int? = null,
    @Json(name = "token") val token: String? = null
)
