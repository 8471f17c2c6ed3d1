/*
 * Maps one book entry from JSON via Moshi; all five keys have no defaults, and bookType stays a
 * raw integer.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class SelnetixBookItem(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "author")
    val author: String,
    @Json(name = "book_cover_url")
    val bookCoverUrl: String,
    @Json(name = "book_type")
    val bookType: Int
)
