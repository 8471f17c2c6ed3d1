/*
 * Models the reply to posting an episode comment: the new comment id plus the shared message, code
 * and status fields.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetEpisodeCommentPostResponse (
    @Json(name = "comment_id") val commentId: Int,
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String
)
