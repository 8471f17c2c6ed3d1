package app.purchase

import com.calvotor.mage2.model.sqlite.entity.TitleEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import app.capi.LiveDataUtils
import app.comic.model.TicketKind
import repository.ResponseMappers
import repository.UseTicketRequest
import viewer.TicketUseResultObserver

internal class TicketStatusLoader2 internal constructor(private val status: TicketStatus) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val episodeStatusInfo = status.episodeStatusInfo
        val ticketType = status.ticketType
        // Title tickets need the stored title before the ticket is used.
        val channel: Channel<TitleEntity?>? = when (ticketType) {
            TicketKind.TITLE_TICKET_V1, TicketKind.TITLE_TICKET_V2 -> {
                val titleId = episodeStatusInfo.titleId
                val repository = ComicViewer.titleRepository
                val context = ComicViewer.context
                val data = repository.getTitle(titleId, context)
                val titleChannel = Channel<TitleEntity?>()
                LiveDataUtils.observeOnce(data) { title: TitleEntity? -> titleChannel.trySend(title) }
                titleChannel
            }
            else -> null
        }
        // Suspends until the observer delivers the title.
        val title = channel?.receive()
        // Unread means stored but never read; a missing title does not count as unread.
        val isUnread = title != null && title.readAt == null
        val repository = ComicViewer.titleRepository
        val episodeId = episodeStatusInfo.episodeId
        // Both ticket version and ticket type must be set, or these assertions throw.
        val ticketVersion = status.ticketVersion!!
        val data = repository.apiClient.request(UseTicketRequest(episodeId, ticketType!!, ticketVersion, null), ResponseMappers.useTicket)
        // The loading flag is registered before the result observer is attached.
        ComicViewer.stateView.add(LiveDataUtils.toLoadingFlag(data))
        LiveDataUtils.observeResult(data, TicketUseResultObserver(status, isUnread, title))
    }
}
