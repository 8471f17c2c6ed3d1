package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * bonusList is an Array, so the generated equals and hashCode compare it by reference, not by
 * contents. The times stay unparsed strings.
 */
data class Loginbonus(
    @k_2(name = "loginbonus_id") val loginbonusId: Int,
    @k_2(name = "loginbonus_text") val loginbonusText: String,
    @k_2(name = "loginbonus_get_text") val loginbonusGetText: String,
    @k_2(name = "loginbonus_image") val loginbonusImage: String,
    @k_2(name = "start_time") val startTime: String,
    @k_2(name = "finish_time") val finishTime: String,
    @k_2(name = "receive_days") val receiveDays: Int,
    @k_2(name = "bonus_list") val bonusList: Array<LoginbonusItem>,
    @k_2(name = "loginbonus_footer_image") val loginbonusFooterImage: String? = null
)
