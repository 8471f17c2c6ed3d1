package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Data-class equality compares itemList by array reference, not by contents.
 */
data class SelnetixContinueReading(
    @k_2(name = "id")
    val id: Int,
    @k_2(name = "title")
    val title: String,
    @k_2(name = "sub_title")
    val subTitle: String? = null,
    @k_2(name = "item_list")
    val itemList: Array<SelnetixBookItem>? = null
)
