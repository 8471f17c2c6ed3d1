/*
 * Moshi decodes one category search entry, an ID and its display name, from JSON.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class MagazineCategorySearch(
    @Json(name = "magazine_category_search_id")
    val magazineCategorySearchId: Int,  // マガジンカテゴリー検索ID
    @Json(name = "magazine_category_search_name_text")
    val magazineCategorySearchNameText: String,  // マガジンカテゴリー検索名
)
