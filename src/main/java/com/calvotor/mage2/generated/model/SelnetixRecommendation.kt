/*
 * Decodes a titled recommendation section via Moshi; its fields match the discover and
 * continue-reading sections one for one.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class SelnetixRecommendation(
    @Json(name = "id")
    val id: Int,
    @Json(name = "title")
    val title: String,
    @Json(name = "sub_title")
    val subTitle: String? = null,
    @Json(name = "item_list")
    val itemList: Array<SelnetixBookItem>? = null
)
