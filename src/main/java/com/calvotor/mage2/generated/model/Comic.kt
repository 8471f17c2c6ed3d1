/*
 * Maps a comic volume's JSON through Moshi's @Json key names.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

/**
 * The data-class equals compares episodeList by array reference, not by contents.
 */
public data class Comic(
    @Json(name = "comic_id")
    public val comicId: Int,
    @Json(name = "title_id")
    public val titleId: Int,
    @Json(name = "volume")
    public val volume: String,
    @Json(name = "published_order")
    public val publishedOrder: Int,
    @Json(name = "episode_list")
    public val episodeList: Array<ComicEpisode>,
)
