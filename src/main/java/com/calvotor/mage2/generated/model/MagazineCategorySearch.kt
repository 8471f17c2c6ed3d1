package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Only an ID and a name; neither has a default.
 */
data class MagazineCategorySearch(
    @k_2(name = "magazine_category_search_id")
    val magazineCategorySearchId: Int,  // マガジンカテゴリー検索ID
    @k_2(name = "magazine_category_search_name_text")
    val magazineCategorySearchNameText: String,  // マガジンカテゴリー検索名
)
