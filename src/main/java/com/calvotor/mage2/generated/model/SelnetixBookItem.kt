package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * All five fields are required and non-null. bookType is a plain Int.
 */
data class SelnetixBookItem(
    @k_2(name = "id")
    val id: String,
    @k_2(name = "name")
    val name: String,
    @k_2(name = "author")
    val author: String,
    @k_2(name = "book_cover_url")
    val bookCoverUrl: String,
    @k_2(name = "book_type")
    val bookType: Int
)
