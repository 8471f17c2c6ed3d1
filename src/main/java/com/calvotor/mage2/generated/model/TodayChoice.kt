/*
 * One title and episode with its page list, mapped from snake_case JSON keys by Moshi.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class TodayChoice(
        @Json(name = "title_id")
        val titleId: Int,
        @Json(name = "title_name")
        val titleName: String,
        @Json(name = "episode_id")
        val episodeId: Int,
        @Json(name = "page_list")
        val pageList: Array<EpisodePage>,
        @Json(name = "age_rating")
        val ageRating: Int? = null)
