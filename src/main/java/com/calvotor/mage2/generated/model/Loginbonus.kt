/*
 * Maps a JSON login bonus: its texts, image strings, start and finish times kept as raw strings,
 * and its LoginbonusItem list.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * The generated equals and hashCode compare bonusList, an Array, by reference, not by contents.
 */
data class Loginbonus(
    @Json(name = "loginbonus_id") val loginbonusId: Int,
    @Json(name = "loginbonus_text") val loginbonusText: String,
    @Json(name = "loginbonus_get_text") val loginbonusGetText: String,
    @Json(name = "loginbonus_image") val loginbonusImage: String,
    @Json(name = "start_time") val startTime: String,
    @Json(name = "finish_time") val finishTime: String,
    @Json(name = "receive_days") val receiveDays: Int,
    @Json(name = "bonus_list") val bonusList: Array<LoginbonusItem>,
    @Json(name = "loginbonus_footer_image") val loginbonusFooterImage: String? = null
)
