/*
 * Holds the decoded reply for an episode comment post info request; Moshi's @Json names map the
 * server's snake_case keys onto these properties.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class GetEpisodeCommentPostInfoResponse (
    @Json(name = "enable_transition_profile") val enableTransitionProfile: Int,
    @Json(name = "post_attention_message") val postAttentionMessage: EpisodeCommentPostAttention,
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "response_code") val responseCode: Int,
    @Json(name = "status") val status: String,
    @Json(name = "nickname") val nickname: String? = null,
    @Json(name = "profile_icon_image_url") val profileIconImageUrl: String? = null,
    @Json(name = "national_flag") val nationalFlag: String? = null
)
