/*
 * Shares event selections through a LiveData and turns an event link into that event's page URL.
 * resolveEventUrl reads event_id from the link, suspends while the event info request runs, then
 * gives the callback the parsed page URL or null; if the request fails, the callback is never
 * called.
 */
package app.purchase

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.GetEventInfoResponse
import app.callback2.MultiActionHandler
import app.content2.AutoObserverRegistry
import app.content2.AppLaunchHelper
import app.content2.EventInfoCall
import app.content2.EpisodeResponseMapper
import app.state.NetworkManager
import app.state.Resource
import app.state.LoadState
import app.capi.LiveDataUtils
import kotlin.coroutines.suspendCoroutine

object EventManager {
    /**
     * The pair holds the event id first and the episode id second.
     */
    val eventLiveData: MutableLiveData<Pair<Int, Int>> = MutableLiveData()
    /**
     * Both are read from the application instance once, when this object is first used.
     */
    private val eventRepository: AppLaunchHelper = MageApplication.getInstance().repositories.appLaunchHelper
    private val eventTracker: AutoObserverRegistry = MageApplication.getInstance().repositories.autoObserverRegistry

    fun postEvent(eventId: Int, episodeId: Int) {
        eventLiveData.postValue(Pair(eventId, episodeId))
    }

    suspend fun resolveEventUrl(uri: Uri, callback: (Uri?) -> Unit) {
        // A missing or non-numeric value such as "abc" calls back with null and sends no request.
        val eventId = uri.getQueryParameter("event_id")?.toIntOrNull()
        if (eventId == null) {
            callback(null)
            return
        }
        // Suspends until the handler passed to observeResult resumes the continuation with the
        // request's result.
        val apiResponse = suspendCoroutine<Resource<GetEventInfoResponse>> { continuation ->
            val eventInfoLiveData = NetworkManager.request(EventInfoCall(eventId, 0, null), EpisodeResponseMapper.eventInfo, null, false, 12)
            eventTracker.observe(LiveDataUtils.toMediatorLiveData(eventInfoLiveData))
            LiveDataUtils.observeResult(eventInfoLiveData, MultiActionHandler(continuation, 25))
        }
        // On failure the callback is not invoked
        if (apiResponse.status == LoadState.FAILURE) return
        val pageUrl = apiResponse.data?.url
        // A success without a url also calls back with null.
        callback(if (pageUrl != null) Uri.parse(pageUrl) else null)
    }
}
