package com.calvotor.mage2.generated.model

import t6.k_2

/**
 * Every field defaults to null, so TicketInfo() is valid. The array compares by reference.
 */
data class TicketInfo(
        @k_2(name = "premium_ticket_info") val premiumTicketInfo: PremiumTicketInfo? = null,
        @k_2(name = "title_ticket_info") val titleTicketInfo: TitleTicketInfo? = null,
        @k_2(name = "target_episode_id_list") val targetEpisodeIdList: Array<Int>? = null
)
