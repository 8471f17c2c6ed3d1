/*
 * Uses a rental ticket for the episode in a viewer confirmation. For title tickets it first loads
 * the title's stored ticket status and waits for it on a channel. It then sends the rental request
 * with the ticket type and version, adds the request's loading flag to the viewer state, and
 * passes the result to an observer with the unread flag and the stored status.
 */
package app.purchase

import com.calvotor.mage2.model.sqlite.entity.TitleTicketStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import app.capi.LiveDataUtils
import app.comic.model.TicketKind
import app.content2.EpisodeResponseMapper
import app.content2.TicketRentalCall
import app.state.NetworkManager
import app.state.Resource
import viewer.TicketUseResultObserver

internal class TicketUseCoroutine internal constructor(private val status: ViewerConfirmArgument) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val episodeStatusInfo = status.statusInfo
        val ticketType = status.ticketType
        // Title tickets need the title's stored ticket status before the ticket is used.
        val channel: Channel<TitleTicketStatus?>? = when (ticketType) {
            TicketKind.TITLE_TICKET, TicketKind.TITLE_TICKET_SP -> {
                val titleId = episodeStatusInfo.titleId
                val repository = ComicViewer.comicRepository
                val context = ComicViewer.context
                // The LiveData-style result is forwarded into a rendezvous channel so this
                // coroutine can wait for it.
                val data = repository.loadTitleDetail(titleId, context)
                val titleChannel = Channel<TitleTicketStatus?>()
                LiveDataUtils.observeResult(data) { title -> titleChannel.trySend((title as Resource<*>).data as TitleTicketStatus?) }
                titleChannel
            }
            else -> null
        }
        // Suspends until the observer delivers the ticket status.
        val title = channel?.receive()
        // Unread means stored but never used; a missing status does not count as unread.
        val isUnread = title != null && title.lastUsedDate == null
        val episodeId = episodeStatusInfo.episodeId
        // Precondition: the confirmation must carry a ticket version and type, otherwise these
        // non-null assertions throw.
        val ticketVersion = status.ticketVersion!!
        val data = NetworkManager.request(TicketRentalCall(episodeId, ticketType!!, ticketVersion, null), EpisodeResponseMapper.ticketRental, null, false, 12)
        // The loading flag derived from the request is added to the viewer's state view.
        ComicViewer.stateView.add(LiveDataUtils.toLoadingFlag(data))
        LiveDataUtils.observeResult(data, TicketUseResultObserver(status, isUnread, title))
    }
}
