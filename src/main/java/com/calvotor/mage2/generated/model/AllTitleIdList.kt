/*
 * Moshi model: both fields are nullable, defaulting to null when absent.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class AllTitleIdList (
    @Json(name = "order_index") val orderIndex: Int? = null,
    @Json(name = "title_id_list") val titleIdList: Array<Int>? = null,
)
