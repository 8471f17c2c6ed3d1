package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * タグ情報
 *
 * @param id タグID
 * @param name タグ名
 */
data class TitleTag (

    @k_2(name = "id")
    val id: Int,

    @k_2(name = "name")
    val name: String

)
