/*
 * A titled group of book items decoded by Moshi; subTitle and itemList are null when their keys
 * are missing.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class SelnetixContinueReading(
    @Json(name = "id")
    val id: Int,
    @Json(name = "title")
    val title: String,
    @Json(name = "sub_title")
    val subTitle: String? = null,
    @Json(name = "item_list")
    val itemList: Array<SelnetixBookItem>? = null
)
