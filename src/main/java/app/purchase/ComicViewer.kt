/*
 * Turns requests to open comics and episodes into viewer launches, and settles pending purchase
 * confirmations. Each loader builds a source, adds a wrapped copy to stateView, and then hands the
 * source to a callback object that carries the flow on. publishViewerEvent and publishComicDetail
 * post a ViewerLaunchArgument to transitionEvents. Outcomes reach observers only through the
 * MutableLiveData fields, most of which also have a read-only LiveData view. Offline state, read
 * from the application's startupController, sends opening through openTransition.
 * LiveData.setValue must run on the main thread, so every method here that posts directly must
 * too.
 */
package app.purchase

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.content2.ApiResponseHandler
import app.callback2.DispatchLambda
import app.callback2.MultiActionHandler
import app.comic.model.ForceMasterMode
import app.comic.model.PlanType
import app.comic.model.ScrollDirection
import app.content2.RoomIdQueryLambda
import app.core.common.data.local.DatabaseProvider
import app.content2.MagazineListFetch as EpisodeListRequest
import app.content2.EpisodePaidExec
import app.content2.EpisodeRepository
import app.content2.EpisodeResponseMapper
import app.content2.EpisodeStatusRequest
import app.content2.FetchComicStatus
import app.content2.ResponseMapper2
import app.dispatch4.LazyValueProvider
import app.viewer3.LiveDataExtensions
import app.capi.LiveDataUtils
import app.util.helpers.DimensionValue
import app.state.LoadState
import app.state.NetworkManager
import com.calvotor.mage2.app.MageApplication
import com.facebook.appevents.EnumUtils
import mage.app.core.data.repository.LoadingRepository
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Episode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import minigame.EpisodeVideoRequest
import minigame.VideoEpisodeCallback
import minigame.VideoEpisodeManager

object ComicViewer {
    @JvmField
    var episodeCache: DispatchLambda? = null

    /**
     * Set to the title id by publishViewerEvent whenever ignoreMembership is true; nothing in this
     * object clears it.
     */
    @JvmField
    var pendingTitleId: Int? = null

    /**
     * Created on first access by the provider in ComicViewerProviders; the DimensionValue loaders
     * below all read from it.
     */
    @JvmStatic
    val comicRepository: EpisodeRepository by lazy(ComicViewerProviders.comicRepository)

    /**
     * Every source built in this object is wrapped and added here before it is observed.
     */
    @JvmStatic
    val stateView: LoadingRepository by lazy(ComicViewerProviders.stateTracker)

    /**
     * Written by publishViewerEvent and publishComicDetail; observers read it through
     * transitionEventsView.
     */
    val transitionEvents = MutableLiveData<ViewerLaunchArgument?>()
    val transitionEventsView: LiveData<ViewerLaunchArgument?>
        get() = transitionEvents

    val loadingState = MutableLiveData<Boolean>()
    val loadingStateView: LiveData<Boolean>
        get() = loadingState

    val dialogEvents = MutableLiveData<Any?>()
    val dialogEventsView: LiveData<Any?>
        get() = dialogEvents

    /**
     * In this object, only showError writes it, with the reason a purchase or opening attempt
     * stopped.
     */
    val errorState = MutableLiveData<TicketState?>()
    val errorStateView: LiveData<TicketState?>
        get() = errorState

    /** A whole-comic purchase to confirm; the main activity shows its dialog. */
    val comicConfirmEvent = MutableLiveData<ComicConfirmArgument?>()

    /**
     * Receives the strings that ResultHandler.logger forwards, and confirmPurchase installs that
     * logger as the video manager's error handler.
     */
    val readerEvents = MutableLiveData<Any?>()
    val readerEventsView: LiveData<Any?>
        get() = readerEvents

    /**
     * Confirmations waiting for the user's choice, searched by confirmId; confirmPurchase removes
     * an entry before acting on it, so each entry is handled at most once.
     */
    val pendingConfirmations = arrayListOf<ViewerConfirmArgument>()
    val loadedEpisodes = HashMap<Int, Episode>()

    /**
     * Application context, read again from MageApplication on each access.
     */
    @JvmStatic
    val context: Context
        get() = MageApplication.getInstance().applicationContext

    /**
     * Posts with setValue, so the caller must be on the main thread.
     */
    @JvmStatic
    fun showError(state: TicketState) {
        errorState.setValue(state)
    }

    /**
     * With duplicate ids the first match wins; returns null when no confirmation has that id.
     */
    @JvmStatic
    fun findPending(confirmId: Long): ViewerConfirmArgument? = pendingConfirmations.firstOrNull { it.confirmId == confirmId }

    /**
     * Dispatches on the ordinal of the user's choice: 1 pays with points, 2 spends a ticket and 3
     * unlocks by video. Any other ordinal only drops the pending entry, and an unknown confirmId
     * returns without any effect.
     */
    @JvmStatic
    fun confirmPurchase(confirmResult: PurchaseRequestResult, confirmId: Long) {
        val pending = findPending(confirmId) ?: return
        // Removed before the branch runs, so a repeated call for the same id finds nothing and
        // returns at the line above.
        pendingConfirmations.remove(pending)

        when (confirmResult.ordinal) {
            1 -> {
                // Sends EpisodePaidExec with the episode's point value; MultiActionHandler
                // receives the result together with the pending entry.
                val source = NetworkManager.request(
                    EpisodePaidExec(pending.episode.episodeId, pending.episode.point, null),
                    EpisodeResponseMapper.episodePaid,
                    null,
                    false,
                    12
                )
                stateView.add(LiveDataExtensions.wrap(source))
                LiveDataUtils.observeValue(source, MultiActionHandler(pending, 28))
            }

            2 -> {
                when {
                    // The checks run in this order: disabled rental wins over a missing ticket
                    // type, and a ticket type without ticketVersion still ends in NO_TICKET.
                    pending.episode.ticketRentalEnabled == 0 -> showError(TicketState.TICKET_UNAVAILABLE)
                    pending.ticketType == null -> showError(TicketState.NO_TICKET)
                    // TicketUseCoroutine is launched in the application scope on the main
                    // dispatcher.
                    pending.ticketVersion != null -> MageApplication.getInstance().applicationScope.launch(
                        Dispatchers.Main,
                        block = TicketUseCoroutine(pending)
                    )
                    else -> showError(TicketState.NO_TICKET)
                }
            }

            3 -> {
                // Throws when the manager instance is absent; by then the pending entry has
                // already been removed from the list.
                val manager = VideoEpisodeManager.instance ?: throw Exception("Error Instance is not initialized.")
                val episodeId = pending.episode.episodeId
                // The manager's episode id and callbacks are set before the request starts, so the
                // response and onFinished both refer to this episode.
                manager.episodeId = episodeId
                manager.onFinished = { LazyValueProvider(pending, 20).invoke() }
                manager.errorHandler = ResultHandler.logger

                val source = NetworkManager.request(
                    EpisodeVideoRequest(episodeId, null),
                    VideoEpisodeCallback(manager, 1),
                    null,
                    false,
                    12
                )
                manager.dataSource.observe(LiveDataExtensions.wrap(source))
            }
        }
    }

    /**
     * When useOfflineDb is set or the app is offline, the network is skipped and the episode opens
     * through openTransition. Otherwise the comic is loaded and EpisodeOpenHandler continues with
     * the given options.
     */
    @JvmStatic
    fun openComic(
        episodeId: Int,
        titleId: Int? = null,
        forcePlanType: Int? = null,
        useOfflineDb: Boolean = false,
        suppressLocked: Boolean = false,
        origin: TransitionSource = TransitionSource.ANY,
        ignoreMembership: Boolean = false
    ) {
        if (useOfflineDb || MageApplication.getInstance().startupController.isOffline) {
            openTransition(episodeId, origin, titleId, forcePlanType, ignoreMembership)
        } else {
            val source = DimensionValue.loadComic(comicRepository, episodeId)
            stateView.add(LiveDataExtensions.wrap(source))
            LiveDataUtils.observeResponse(
                source,
                EpisodeOpenHandler(
                    titleId,
                    null,
                    forcePlanType,
                    suppressLocked,
                    useOfflineDb,
                    origin,
                    null,
                    null,
                    false,
                    ignoreMembership
                )
            )
        }
    }

    /**
     * Shows NO_OFFLINE_DATA when the app is offline; otherwise it loads the comic and lets
     * LoadedEpisodeOpener open it.
     */
    @JvmStatic
    fun openComicOffline(
        episodeId: Int,
        origin: TransitionSource,
        titleId: Int?,
        forcePlanType: Int?,
        ignoreMembership: Boolean
    ) {
        if (MageApplication.getInstance().startupController.isOffline) {
            showError(TicketState.NO_OFFLINE_DATA)
        } else {
            val source = DimensionValue.loadComic(comicRepository, episodeId)
            stateView.add(LiveDataExtensions.wrap(source))
            LiveDataUtils.observeResponse(source, LoadedEpisodeOpener(titleId, forcePlanType, origin, ignoreMembership))
        }
    }

    /**
     * Uses the same offline diversion as openComic, but the online path starts from an Episode
     * already in hand and calls openEpisodeWithChecks with rememberTitle false.
     */
    fun openEpisode(
        episode: Episode,
        magazineId: Int? = null,
        forcePlanType: Int? = null,
        useOfflineDb: Boolean = false,
        suppressLocked: Boolean = false,
        origin: TransitionSource = TransitionSource.ANY,
        ignoreMembership: Int? = null
    ) {
        if (useOfflineDb || MageApplication.getInstance().startupController.isOffline) {
            openTransition(episode.episodeId, origin, magazineId, null, false)
        } else {
            openEpisodeWithChecks(
                episode,
                magazineId,
                forcePlanType,
                null,
                suppressLocked,
                useOfflineDb,
                origin = origin,
                ignoreMembership = ignoreMembership,
                rememberTitle = false
            )
        }
    }

    /**
     * The origin is always TransitionSource.ANY. The last ComicDetailCallback argument is 0 on
     * this path and 1 in openComicDirect.
     */
    @JvmStatic
    fun openComicWithViewType(
        comicId: Int,
        forcePlanType: Int? = null,
        resolvePlanType: Boolean = false,
        comicViewType: PlanType = PlanType.BASIC
    ) {
        val origin = TransitionSource.ANY
        // With resolvePlanType, the locally stored comic detail of this single id is read before
        // opening. Otherwise the detail is loaded directly.
        if (resolvePlanType) {
            val ids = intArrayOf(comicId)
            // Queries the local database for the single id through RoomIdQueryLambda.
            val source = DatabaseProvider.getDatabase(null).query<Any?>(null, RoomIdQueryLambda(ids, 0))
            stateView.add(LiveDataExtensions.wrap(source))
            LiveDataExtensions.observe(
                source,
                ComicDetailCallback(comicId, forcePlanType, resolvePlanType, origin, comicViewType, 0)
            )
        } else {
            openComicDirect(comicId, forcePlanType, resolvePlanType, origin, comicViewType)
        }
    }

    /**
     * Loads the detail for the given id from comicRepository and passes the response to
     * ComicDetailCallback.
     */
    @JvmStatic
    fun openComicDirect(
        episodeId: Int,
        forcePlanType: Int?,
        suppressLocked: Boolean,
        origin: TransitionSource,
        viewType: PlanType
    ) {
        val source = DimensionValue.loadComicDetail(comicRepository, episodeId)
        stateView.add(LiveDataExtensions.wrap(source))
        LiveDataUtils.observeResponse(source, ComicDetailCallback(episodeId, forcePlanType, suppressLocked, origin, viewType, 1))
    }

    /**
     * Goes through the episode list loader instead of a single comic load; the offline branches of
     * openComic and openEpisode both land here.
     */
    @JvmStatic
    fun openTransition(
        episodeId: Int,
        origin: TransitionSource,
        titleId: Int?,
        forcePlanType: Int?,
        suppressLocked: Boolean
    ) {
        val source = DimensionValue.loadEpisodeList(comicRepository, episodeId, true, 4)
        stateView.add(LiveDataExtensions.wrap(source))
        // The handler gets the final result, once loading has ended.
        LiveDataUtils.observeResult(source, ComicDetailCallback(episodeId, origin, titleId, forcePlanType, suppressLocked))
    }

    /**
     * Checks the purchase status of a whole comic before it is opened.
     */
    @JvmStatic
    fun openComicDetail(
        origin: TransitionSource,
        detail: ComicDetail,
        viewType: PlanType,
        attributes: Int?,
        targetVersion: Boolean,
        suppressLocked: Boolean
    ) {
        // The discounted price wins when present: discountPoint 200 with point 300 sends 200, and
        // a null discountPoint sends 300.
        val resolvedId = detail.discountPoint ?: detail.point
        val source = NetworkManager.request(
            FetchComicStatus(detail.comicId, resolvedId, null),
            ResponseMapper2.COMIC_STATUS,
            null,
            false,
            12
        )
        stateView.add(LiveDataExtensions.wrap(source))
        LiveDataExtensions.observeNotNull(source, ComicStatusHandler(origin, detail, viewType, attributes, suppressLocked, targetVersion))
    }

    fun openEpisodeWithChecks(
        episode: Episode,
        titleId: Int?,
        forcePlanType: Int?,
        attributes: Int?,
        suppressLocked: Boolean,
        cached: Boolean,
        useOfflineDb: Boolean = true,
        origin: TransitionSource,
        ignoreMembership: Int? = null,
        versionNum: Int? = null,
        localPreview: Boolean = false,
        rememberTitle: Boolean
    ) {
        // A status request runs first unless ignoreMembership is non-null and localPreview is
        // false. For example, ignoreMembership 1 with localPreview false publishes the episode at
        // once through openEpisodeFromEpisode, while a null ignoreMembership always requests the
        // status.
        if (localPreview || ignoreMembership == null) {
            val source = NetworkManager.request(
                EpisodeStatusRequest(episode.episodeId, episode.point, null),
                EpisodeResponseMapper.episodeStatus,
                null,
                false,
                12
            )
            stateView.add(LiveDataExtensions.wrap(source))
            LiveDataExtensions.observeNotNull(
                source,
                EpisodeStatusHandler(
                    useOfflineDb,
                    episode,
                    titleId,
                    forcePlanType,
                    attributes,
                    suppressLocked,
                    cached,
                    origin,
                    rememberTitle,
                    versionNum,
                    localPreview,
                    ignoreMembership
                )
            )
        } else {
            openEpisodeFromEpisode(
                episode,
                titleId,
                attributes,
                suppressLocked = cached,
                origin = origin,
                ignoreMembership = rememberTitle
            )
        }
    }

    /**
     * Launches the viewer for a whole comic: the comic id is set, both episode-related fields stay
     * null, and the given viewType is used.
     */
    @JvmStatic
    fun publishComicDetail(
        detail: ComicDetail,
        titleId: Int?,
        localPreview: Boolean = false,
        suppressLocked: Boolean,
        origin: TransitionSource,
        viewType: PlanType
    ) {
        val comicId = detail.comicId
        val viewingDirection = detail.viewingDirection
        // The stored viewing direction is turned into a ScrollDirection; if EnumUtils.fromValue
        // returns null, the non-null cast throws.
        transitionEvents.setValue(
            ViewerLaunchArgument(
                EnumUtils.fromValue(viewingDirection, ScrollDirection.values()) as ScrollDirection,
                null,
                null,
                comicId,
                titleId,
                ForceMasterMode.NONE,
                localPreview,
                suppressLocked,
                origin,
                false,
                viewType,
                false
            )
        )
    }

    /**
     * Builds the launch argument for one episode, always with PlanType.BASIC.
     */
    @JvmStatic
    fun publishViewerEvent(
        titleId: Int,
        episodeId: Int,
        viewingDirection: Int,
        forcePlanType: Int?,
        versionNum: Int?,
        masterMode: ForceMasterMode = ForceMasterMode.NONE,
        scrollToCurrentPage: Boolean = false,
        suppressLocked: Boolean,
        origin: TransitionSource,
        ignoreMembership: Boolean,
        hasBonusPoint: Boolean = false
    ) {
        // Stored only when ignoreMembership is true; a later call with false leaves the earlier id
        // in place.
        if (ignoreMembership) {
            pendingTitleId = titleId
        }
        transitionEvents.setValue(
            ViewerLaunchArgument(
                EnumUtils.fromValue(viewingDirection, ScrollDirection.values()) as ScrollDirection,
                episodeId,
                forcePlanType,
                null,
                versionNum,
                masterMode,
                scrollToCurrentPage,
                suppressLocked,
                origin,
                ignoreMembership,
                PlanType.BASIC,
                hasBonusPoint
            )
        )
    }

    /**
     * Takes the title, id and direction from the episode. hasBonusPoint is true for any positive
     * bonusPoint, so 0 gives false and 3 gives true.
     */
    @JvmStatic
    fun openEpisodeFromEpisode(
        episode: Episode,
        forcePlanType: Int?,
        versionNum: Int?,
        scrollToCurrentPage: Boolean = false,
        suppressLocked: Boolean,
        origin: TransitionSource,
        ignoreMembership: Boolean
    ) {
        publishViewerEvent(
            episode.titleId,
            episode.episodeId,
            episode.viewingDirection,
            forcePlanType,
            versionNum,
            ForceMasterMode.NONE,
            scrollToCurrentPage,
            suppressLocked,
            origin,
            ignoreMembership,
            episode.bonusPoint > 0
        )
    }

    /**
     * With fromOffline, the episode opens at once and callback runs synchronously. Otherwise
     * MagazineBadgeHandler receives the callback and the first magazine fetched for the id.
     */
    fun observeEpisode(episode: Episode, episodeId: Int, owner: LifecycleOwner, fromOffline: Boolean, callback: (() -> Unit)?) {
        if (fromOffline) {
            openEpisode(episode, episodeId, useOfflineDb = fromOffline)
            callback?.invoke()
            return
        }
        val handler = MagazineBadgeHandler(episode, episodeId, fromOffline, callback)
        val ids = intArrayOf(episodeId)
        // The observer is tied to owner's lifecycle, so the result is not delivered after owner is
        // destroyed.
        // The handler gets the first magazine of a successful answer, and null until then.
        LiveDataExtensions.observe(
            EnumUtils.map(
                NetworkManager.request(
                    EpisodeListRequest(ids, 60, 0, 1, null),
                    ApiResponseHandler.magazineList,
                    null,
                    false,
                    12
                )
            ) { resource -> if (resource.status == LoadState.SUCCESS) (resource.data as List<*>?)?.firstOrNull() else null },
            owner,
            handler
        )
    }
}
