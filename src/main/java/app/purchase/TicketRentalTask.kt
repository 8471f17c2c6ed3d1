package app.purchase

import androidx.lifecycle.Observer
import app.content2.EpisodeResponseMapper
import app.content2.TicketRentalCall
import app.dispatch4.LazyValueProvider
import app.state.LoadState
import app.state.NetworkManager
import app.state.Resource
import app.viewer3.LiveDataExtensions
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Rents the pending episode with the user's ticket; once the rental succeeds the episode opens
 * as after any unlock (LazyValueProvider kind 20).
 */
class TicketRentalTask(private val request: EpisodeOpenRequest, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val source = NetworkManager.request(
            TicketRentalCall(request.episode.episodeId, request.userTicket!!, request.ticketRental!!, null),
            EpisodeResponseMapper.ticketRental,
            null,
            false,
            12
        )
        ComicViewer.stateView.add(LiveDataExtensions.wrap(source))
        source.observeForever(object : Observer<Resource<Any>> {
            override fun onChanged(value: Resource<Any>) {
                if (value.status == LoadState.LOADING) return
                source.removeObserver(this)
                if (value.status == LoadState.SUCCESS) {
                    LazyValueProvider(request, 20).invoke()
                }
            }
        })
    }
}
