/*
 * All three fields default to null, so premium info, title info and episode ids may each be
 * absent.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json

data class TicketInfo(
        @Json(name = "premium_ticket_info") val premiumTicketInfo: PremiumTicketInfo? = null,
        @Json(name = "title_ticket_info") val titleTicketInfo: TitleTicketInfo? = null,
        @Json(name = "target_episode_id_list") val targetEpisodeIdList: Array<Int>? = null
)
