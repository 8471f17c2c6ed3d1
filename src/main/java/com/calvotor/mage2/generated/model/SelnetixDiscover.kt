package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * itemList equality uses array reference. A null list and an empty one differ.
 */
data class SelnetixDiscover(
    @k_2(name = "id")
    val id: Int,
    @k_2(name = "title")
    val title: String,
    @k_2(name = "sub_title")
    val subTitle: String? = null,
    @k_2(name = "item_list")
    val itemList: Array<SelnetixBookItem>? = null
)
