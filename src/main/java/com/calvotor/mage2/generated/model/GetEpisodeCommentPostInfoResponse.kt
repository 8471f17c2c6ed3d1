package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Only nickname, profile icon URL and national flag may be null, defaulting to null; the other
 * five fields must always be supplied.
 */
data class GetEpisodeCommentPostInfoResponse (
    @k_2(name = "enable_transition_profile") val enableTransitionProfile: Int,
    @k_2(name = "post_attention_message") val postAttentionMessage: EpisodeCommentPostAttention,
    @k_2(name = "error_message") val errorMessage: String,
    @k_2(name = "response_code") val responseCode: Int,
    @k_2(name = "status") val status: String,
    @k_2(name = "nickname") val nickname: String? = null,
    @k_2(name = "profile_icon_image_url") val profileIconImageUrl: String? = null,
    @k_2(name = "national_flag") val nationalFlag: String? = null
)
