package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Only userId lacks a default; birthyear, gender and nickname default to null.
 */
data class Profile(
    @k_2(name = "user_id") val userId: Int,
    @k_2(name = "birthyear") val birthyear: Int? = null,
    @k_2(name = "gender") val gender: Int? = null,
    @k_2(name = "nickname") val nickname: String? = null
)
