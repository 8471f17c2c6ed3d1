package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * タグ情報
 *
 * @param id タグID
 * @param name タグ名
 */
data class TitleTag (

    @Json(name = "id")
    val id: Int,

    @Json(name = "name")
    val name: String

)
