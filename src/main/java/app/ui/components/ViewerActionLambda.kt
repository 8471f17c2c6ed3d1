/*
 * Bundles four unrelated actions into one function object chosen by kind, each reading owner, data
 * and flag through its own casts. Kind 0 builds the reader WebView; kind 1 runs the steps after a
 * viewer ticket is used: refresh episodes, update the stored ticket status, maybe schedule a
 * reminder, publish the viewer event and show a notice. Kind 2 and the default branch receive
 * Resource results from a LiveData source and merge them into a view model. Every branch but kind
 * 0 returns Unit; kind 0 returns the WebView.
 */
package app.ui.components

import android.content.Context
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.lifecycle.MutableLiveData
import app.util.helpers.DimensionValue
import app.base.ResultHandlerLambda
import app.capi.LiveDataUtils
import app.comic.model.ForceMasterMode as FetchPolicy
import app.comic.model.TicketKind
import app.localpush.LocalPushScheduler
import app.search.FunctionObserver
import app.state.LoadState
import app.state.Resource
import com.calvotor.mage2.model.sqlite.entity.TitleTicketStatus
import app.purchase.ComicViewer
import app.purchase.ViewerConfirmArgument
import app.viewmodel.EpisodeCountViewModel
import app.viewmodel.PagedViewModel
import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.EpisodeStatusInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.max

class ViewerActionLambda(
    private val kind: Int,
    private val flag: Boolean,
    private val owner: Any?,
    private val data: Any?,
) : (Any?) -> Any? {

    /** The form the view models build it in: owner and data first, kind last. */
    constructor(owner: Any?, data: Any?, flag: Boolean, kind: Int) : this(kind, flag, owner, data)

    /**
     * p0 is a Context for kind 0, a Resource for kind 2 and above, and unused by kind 1.
     */
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                val context = p0 as Context
                return WebView(context).apply {
                    clipToOutline = true
                    webViewClient = ReaderWebViewClient(
                        context,
                        owner as (Boolean, Boolean) -> Unit,
                        data as MutableState<Boolean>, this
                    )
                    webChromeClient = WebChromeClient()
                    // Cached copies are served even when stale and the network is used only on a
                    // miss; ReaderWebViewClient clears the cache on HTTP errors.
                    settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                    settings.domStorageEnabled = true
                    settings.databaseEnabled = true
                    // JavaScript is on only when flag is true.
                    settings.javaScriptEnabled = flag
                }
            }
            1 -> {
                val confirmArgument = owner as ViewerConfirmArgument
                val statusInfo: EpisodeStatusInfo = confirmArgument.statusInfo
                // The same FORCE_MASTER policy drives both the episode refresh and the viewer
                // event below.
                val fetchPolicy = FetchPolicy.FORCE_MASTER
                ComicViewer.comicRepository.observeEpisodes(statusInfo.episodeId, fetchPolicy)
                // Ticket bookkeeping runs only when the title has ticket info and data holds a
                // stored status; otherwise the branch goes straight to the refetch and event
                // steps.
                confirmArgument.status.ticketInfo.titleTicketInfo?.let { titleTicketInfo ->
                    val status = data as TitleTicketStatus?
                    if (status != null) {
                        // One ticket counts as spent, floored at zero: ownTicketNum 3 gives 2, 1
                        // gives 0, and 0 also gives 0 rather than -1.
                        val ticketNum = max(titleTicketInfo.ownTicketNum - 1, 0)
                        // A positive nextTicketRecoverSecond wins; zero or less falls back to
                        // recoverSecond, so 0 and 86400 give 86400.
                        val remainSecond =
                            titleTicketInfo.nextTicketRecoverSecond.takeIf { it > 0 }
                                ?: titleTicketInfo.recoverSecond
                        // today's date as seen in GMT-05:00
                        val c = Calendar.getInstance(TimeZone.getTimeZone("GMT-0500"))
                        c.time = Date()

                        // The fields are read in GMT-05:00 but this calendar uses the device's
                        // default zone, so lastUsedDate is midnight local time on the GMT-05:00
                        // date.
                        val gc = GregorianCalendar(
                            c.get(Calendar.YEAR),
                            c.get(Calendar.MONTH),
                            c.get(Calendar.DATE),
                        )
                        status.lastUsedDate = gc.time
                        status.ticketCount = ticketNum
                        status.ticketType = titleTicketInfo.ticketType
                        // The updated entity is written back before the reminder check, which
                        // reads localNotificateStatus from the same object.
                        ComicViewer.comicRepository.updateTicketStatus(status, ComicViewer.context)
                        if (status.localNotificateStatus == 0) {
                            val titleId = statusInfo.titleId
                            val titleName = statusInfo.titleName
                            val context = ComicViewer.context
                            // A reminder is scheduled only when no ticket is left after this use.
                            if (ticketNum <= 0) {
                                val message = String.format(
                                    context.resources.getString(R.string.local_push_title_ticket_available),
                                    titleName,
                                )
                                val url = "exampleapp://title?title_id=$titleId&ticket_notice=1"
                                // With remainSecond 7200 and the clock at T ms, recovery falls at
                                // T + 7,200,000 and the reminder at T + 10,800,000.
                                val recoverAtMillis =
                                    TimeUnit.SECONDS.toMillis(remainSecond.toLong()) + System.currentTimeMillis()
                                // one hour after the ticket has recovered
                                val notifyAtMillis = TimeUnit.SECONDS.toMillis(3600L) + recoverAtMillis
                                val application: MageApplication = MageApplication.getInstance()
                                // Scheduling is launched in the application-wide scope on the main
                                // dispatcher, so it is not tied to this caller's lifetime and may
                                // run after invoke returns.
                                application.applicationScope.launch(Dispatchers.Main) {
                                    LocalPushScheduler(context, titleId, message, url, notifyAtMillis).schedule()
                                }
                            }
                        }
                    }
                }
                // The title is fetched again only when flag is true; the title store keeps the
                // answer, so the observer only keeps the request alive.
                if (flag) {
                    val titleId = statusInfo.titleId
                    LiveDataUtils.observe(
                        ComicViewer.comicRepository.episodeStore.loadFromSource(titleId, false, null, null),
                    ) { }
                }
                // The viewer event is published whether or not ticket bookkeeping ran.
                ComicViewer.publishViewerEvent(
                    titleId = statusInfo.titleId,
                    episodeId = statusInfo.episodeId,
                    viewingDirection = statusInfo.viewingDirection,
                    forcePlanType = null,
                    versionNum = null,
                    masterMode = fetchPolicy,
                    suppressLocked = confirmArgument.isOfflineViewerPrioritized,
                    origin = confirmArgument.transitionSource,
                    ignoreMembership = confirmArgument.updateTitleByAnotherEpisodeViewed,
                )
                // When episodeCache is null this call is skipped.
                ComicViewer.episodeCache?.invoke(confirmArgument.ticketType)
                // A premium ticket picks the premium message; any other ticket kind picks the
                // plain ticket message.
                MageApplication.getInstance().notifier.labelHolder.postResult(
                    3,
                    if (confirmArgument.ticketType == TicketKind.PREMIUM_TICKET)
                        ComicViewer.context.getString(R.string.slide_down_notification_use_premium_ticket)
                    else
                        ComicViewer.context.getString(R.string.slide_down_notification_use_ticket),
                )
            }
            2 -> {
                val value = p0 as Resource<*>
                // Non-success states are ignored, so the source stays attached until a success
                // arrives.
                if (value.state == LoadState.SUCCESS) {
                    val viewModel = owner as EpisodeCountViewModel
                    // The source is detached on the first success, so later emissions from it are
                    // not seen.
                    viewModel._episodeCounts.removeSource(data as MutableLiveData<*>)
                    val stringList = value.data as List<*>?
                    if (stringList != null) {
                        // An empty success marks the model as not initialised and leaves the list
                        // as it was; a null list changes nothing.
                        if (stringList.isEmpty()) {
                            viewModel.isViewModelInit = false
                        } else {
                            // isViewModelInit is true only for exactly 90 items: 90 gives true, 45
                            // gives false.
                            viewModel.isViewModelInit = stringList.size == 90
                            // With flag true the new items are appended to a copy of the current
                            // list; otherwise they replace it.
                            val list: MutableList<Any?> = if (flag)
                                (viewModel.episodeCounts.value as List<*>?)?.toMutableList() ?: ArrayList()
                            else
                                ArrayList()
                            list.addAll(stringList)
                            viewModel._episodeCounts.value = list
                        }
                    }
                }
            }
            else -> {
                val value = p0 as Resource<*>
                val viewModel = owner as PagedViewModel
                // The state is copied on every emission, so observers of state see LOADING as well
                // as final states.
                viewModel.state = value.state
                // The source is detached on the first emission that is not LOADING, success or
                // failure.
                if (viewModel.state != LoadState.LOADING) {
                    viewModel.result.removeSource(data as MutableLiveData<*>)
                }
                val stringList = value.data as List<*>?
                if (stringList != null) {
                    if (stringList.isEmpty()) {
                        // An empty list republishes resultData's current value instead of loading
                        // details.
                        viewModel.result.value = viewModel.resultData.value
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        val locationDetailList =
                            DimensionValue.load(viewModel.episodeRepository, (stringList as Collection<Int>).toIntArray())
                        if (flag) {
                            // With flag true the loaded LiveData is also registered with
                            // observerRegistry through a mediator.
                            viewModel.observerRegistry.observe(LiveDataUtils.toMediator(locationDetailList))
                        }
                        // Detail results reach result through a FunctionObserver wrapping
                        // ResultHandlerLambda, which is also handed the id list.
                        viewModel.result.addSource(
                            locationDetailList,
                            FunctionObserver(
                                10,
                                ResultHandlerLambda(15, viewModel, locationDetailList, stringList)
                            )
                        )
                    }
                }
            }
        }
        // Kinds 1 and up all end here and return Unit.
        return Unit
    }
}
