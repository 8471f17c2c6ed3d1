package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Every field defaults to null, so a request may carry any subset; isDisplayCountry is an Int.
 */
data class SaveProfileRequest(
    @k_2(name = "birthyear") val birthyear: Int? = null,
    @k_2(name = "gender") val gender: Int? = null,
    @k_2(name = "nickname") val nickname: String? = null,
    @k_2(name = "birth_ym") val birthYm: String? = null,
    @k_2(name = "is_display_country") val isDisplayCountry: Int? = null
)
