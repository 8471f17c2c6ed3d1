package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * episodeList is an Array, so the generated equals and hashCode compare it by reference, not by
 * contents.
 */
public data class Comic(
    @k_2(name = "comic_id")
    public val comicId: Int,
    @k_2(name = "title_id")
    public val titleId: Int,
    @k_2(name = "volume")
    public val volume: String,
    @k_2(name = "published_order")
    public val publishedOrder: Int,
    @k_2(name = "episode_list")
    public val episodeList: Array<ComicEpisode>,
)
