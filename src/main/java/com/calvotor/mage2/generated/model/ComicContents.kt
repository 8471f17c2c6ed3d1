package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * index is a plain Int with no range check, so zero or negative values are accepted.
 */
public data class ComicContents(
    @k_2(name = "chapter_text")
    public val chapterText: String,
    @k_2(name = "index")
    public val `index`: Int,
)
