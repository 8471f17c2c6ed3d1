package app.purchase

import app.comic.model.TicketKind
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.EpisodeStatusInfo
import com.calvotor.mage2.generated.model.GetEpisodeStatusResponse

/**
 * An episode whose opening waits for the user's choice in the purchase dialog: buy it, rent it
 * with a ticket or watch a video. ComicViewer keeps it under confirmId until confirmPurchase
 * settles it. userTicket and ticketRental are the ticket kind and version to rent with, null when
 * the user owns no usable ticket.
 */
class EpisodeOpenRequest(
    val episode: Episode,
    val magazineCategoryId: Int?,
    val confirmId: Long,
    val status: GetEpisodeStatusResponse,
    val statusInfo: EpisodeStatusInfo,
    val userTicket: TicketKind?,
    val ticketRental: Int?,
    val showEpisodeComment: Boolean,
    val isOfflineViewerPrioritized: Boolean,
    val transitionSource: TransitionSource,
    val updateTitleByAnotherEpisodeViewed: Boolean,
)
