/*
 * Moshi encodes this request body as integer noah_id and episode_id keys.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class NoahOfferEpisodeViewedRequest (

	@Json(name = "noah_id") val noahId : Int,
	@Json(name = "episode_id") val episodeId : Int
)
