/*
 * Decodes a titled discover section via Moshi, holding an optional subtitle and an optional array
 * of book items.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class SelnetixDiscover(
    @Json(name = "id")
    val id: Int,
    @Json(name = "title")
    val title: String,
    @Json(name = "sub_title")
    val subTitle: String? = null,
    @Json(name = "item_list")
    val itemList: Array<SelnetixBookItem>? = null
)
