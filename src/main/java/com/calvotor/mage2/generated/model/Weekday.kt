/*
 * One weekday's title ids as Moshi reads them; the popular and new lists may be null.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * Because these fields are arrays, the data class's equals and hashCode compare them by reference,
 * not by contents.
 */
data class Weekday (

        @Json(name = "bonus_point_title_id") val bonusPointTitleId: Array<Int>,

        @Json(name = "feature_title_id") val featureTitleId: Int,

        @Json(name = "title_id_list") val titleIdList: Array<Int>,

        @Json(name = "weekday_index") val weekdayIndex: Int,

        @Json(name = "popular_title_id_list") val popularTitleIdList: Array<Int>? = null,

        @Json(name = "new_title_id_list") val newTitleIdList: Array<Int>? = null

)
