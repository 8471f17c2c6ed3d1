/*
 * Fetches event info for a numeric pair and opens the returned URL, either through the deep link
 * manager or in a new web view fragment on the activity. run suspends until the request's LiveData
 * delivers a value, then checks the response step by step. Every return path sets the shared
 * isOpening flag back to false, including the early exits for a missing response, flow or URL.
 */
package app.base

import android.net.Uri
import android.os.Bundle
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.GetEventInfoResponse
import com.calvotor.mage2.ui.common.activities.MainActivity
import app.content2.EpisodeResponseMapper
import app.content2.EventInfoCall
import app.livedata.observeOnce
import app.livedata.toMediatorLiveData
import app.state.NetworkManager
import app.state.Resource
import app.imageload.DateUtility as EventUrlBuilder
import app.webview.WebViewFragment
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

class EventUrlOpenCoroutine(
    val eventRange: Pair<*, *>,
    val isOpening: Ref.BooleanRef,
    val activity: MainActivity
) {
    suspend fun run() {
        // A continuation may be resumed only once, so the source must deliver a single value here.
        val result = suspendCoroutine<Resource<*>> { continuation ->
            val first = (eventRange.first as Number).toInt()
            val second = (eventRange.second as Number).toInt()
            val source = NetworkManager.request(EventInfoCall(first, second, null), EpisodeResponseMapper.eventInfo, null, false, 12)
            val mediator = source.toMediatorLiveData()
            MageApplication.getInstance().repositories.autoObserverRegistry.observe(mediator)
            source.observeOnce { continuation.resume(it) }
        }

        // A null data or a null flow ends the run without opening anything.
        val response = result.data as GetEventInfoResponse?
        if (response == null || response.flow == null) {
            isOpening.element = false
            return
        }
        val url = response.url
        if (url == null) {
            isOpening.element = false
            return
        }

        // A URL without a scheme gives null here, and null counts as non-web, so it takes the deep
        // link path.
        val scheme = Uri.parse(url).scheme
        val isHttp = scheme == "http" || scheme == "https"

        // Non-web schemes are handed to the deep link manager instead of a web view
        if (!isHttp) {
            val withParams = !(scheme != null && scheme.startsWith('#'))
            val deepLinkManager = MageApplication.getInstance().deepLinkManager
            val resolvedUrl = EventUrlBuilder.appendTrackingQuery(url, withParams)
            deepLinkManager.openUrl(activity, resolvedUrl)
            isOpening.element = false
            return
        }

        // http and https URLs always get the tracking query with params and open in a
        // WebViewFragment with header and footer shown.
        val resolvedUrl = EventUrlBuilder.appendTrackingQuery(url, true)
        val bundle = Bundle()
        bundle.putString("url", resolvedUrl)
        bundle.putBoolean("footerInvisible", false)
        bundle.putBoolean("headerInvisible", false)
        val fragment = WebViewFragment()
        fragment.arguments = bundle
        // The flag is cleared right after the fragment is added, without waiting for the page to
        // load.
        activity.addFragment(fragment)
        isOpening.element = false
    }
}
