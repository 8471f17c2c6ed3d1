/*
 * Pairs an episode ID with its viewing order, both non-null JSON ints.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class ComicEpisode (
    /* エピソードID */
    @Json(name = "episode_id")
    val episodeId: kotlin.Int,
    /* 閲覧順 */
    @Json(name = "published_order")
    val publishedOrder: kotlin.Int
) {

}
