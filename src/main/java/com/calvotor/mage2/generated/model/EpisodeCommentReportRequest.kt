/*
 * Maps a JSON object with one Int key, comment_id, via Moshi.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class EpisodeCommentReportRequest (
    @Json(name = "comment_id")
    val commentId: Int
)
