package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Both fields default to null, so check each before use.
 */
data class AllTitleIdList (
    @k_2(name = "order_index") val orderIndex: Int? = null,
    @k_2(name = "title_id_list") val titleIdList: Array<Int>? = null,
)
