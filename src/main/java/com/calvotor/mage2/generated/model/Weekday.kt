package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Generated equals and hashCode compare the Array fields by reference. Only the popular and new
 * lists may be null.
 */
data class Weekday (

        @k_2(name = "bonus_point_title_id") val bonusPointTitleId: Array<Int>,

        @k_2(name = "feature_title_id") val featureTitleId: Int,

        @k_2(name = "title_id_list") val titleIdList: Array<Int>,

        @k_2(name = "weekday_index") val weekdayIndex: Int,

        @k_2(name = "popular_title_id_list") val popularTitleIdList: Array<Int>? = null,

        @k_2(name = "new_title_id_list") val newTitleIdList: Array<Int>? = null

)
