/*
 * Bundles what a viewer-confirmation step needs: the episode with its status data, ticket kind and
 * version (either may be null), and flags for comments, offline priority and title updates.
 */
package app.purchase

import app.comic.model.TicketKind
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.EpisodeStatusInfo
import com.calvotor.mage2.generated.model.GetEpisodeStatusResponse

data class ViewerConfirmArgument(
    val episode: Episode,
    val magazineCategoryId: Int?,
    val confirmId: Long,
    val status: GetEpisodeStatusResponse,
    val statusInfo: EpisodeStatusInfo,
    val ticketType: TicketKind?,
    val ticketVersion: Int?,
    val showEpisodeComment: Boolean,
    val isOfflineViewerPrioritized: Boolean,
    val transitionSource: TransitionSource,
    val updateTitleByAnotherEpisodeViewed: Boolean
)
