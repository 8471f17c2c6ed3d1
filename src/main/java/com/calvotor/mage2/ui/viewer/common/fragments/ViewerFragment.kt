/*
 * Runs an episode reader screen. onAttach builds an online or offline viewer ViewModel inside a
 * ViewModelStore that is kept in a shared map keyed by episode id. onActivityCreated then observes
 * that ViewModel's LiveData, caches each value in a field, pushes display state to the
 * PageController and calls the abstract hooks that subclasses implement. Controller button taps
 * and adapter callbacks go back to the ViewModel and also send measurement events. The current
 * page is written into the fragment arguments on pause and read back by getStartPage. The store
 * survives view recreation and is removed in onDetach unless a configuration change is under way.
 */
package com.calvotor.mage2.ui.viewer.common.fragments

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.annotation.MainThread
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.facebook.appevents.EnumUtils
import app.viewer3.LiveDataExtensions
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.EpisodePage
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.ui.common.fragments.CommonFragmentBase
import com.calvotor.mage2.ui.common.fragments.CommonFragmentBase.FragmentType
import com.calvotor.mage2.ui.viewer.common.views.PageController
import com.calvotor.mage2.ui.viewer.common.views.ViewerDirectionIndicatorView
import com.calvotor.mage2.viewmodels.viewer.ViewerOfflineViewModel
import com.calvotor.mage2.viewmodels.viewer.ViewerOnlineViewModel
import com.calvotor.mage2.viewmodels.viewer.ViewerViewModel
import com.calvotor.mage2.viewmodels.viewer.ViewerViewModelStoreOwner
import app.content2.AdvertisementClick
import app.content2.AdvertisementViewReportCoroutine
import app.content2.ResponseMapper2
import app.state.NetworkManager
import app.core.common.domain.entity.FavoriteStatus
import app.comic.model.ForceMasterMode as ForceMaster
import app.core.main.data.entity.FinishData
import app.core.common.domain.entity.SupportStatus
import app.comic.model.ScrollDirection as ViewerDirection
import app.core.main.data.entity.ViewerMiscellaneousEntity
import app.shared.core.data.preferences.AppPreferences
import app.core.ui.viewer.adapter.ClickListenerAdapter
import app.core.ui.viewer.adapter.listener.MagazineEpisodeClickListener
import app.purchase.TransitionSource
import app.core.common.ViewerViewModelStores
import app.enums.AnalyticsEvent as MeasurementEvent
import app.shared.core.measurement.MeasurementScreen
import app.core.analytics.UserPropertyKey
import app.shared.core.measurement.MeasurementSender
import app.magazine.MagazineEpisodeData as MagazineEpisode
import com.kodansha.kmanga.R

/**
 * Subclasses supply the PageController, the viewer direction, the current pager index and the load
 * callbacks. This base class decides when those callbacks run and tracks the reading state they
 * depend on.
 */
abstract class ViewerFragment : CommonFragmentBase(), ViewerViewModelStoreOwner {
    companion object {
        const val KEY_EPISODE_ID = "episode_id"
        const val KEY_MAGAZINE_ID = "magazine_id"
        const val KEY_PAGE = "page"
        const val KEY_FORCE_MASTER = "force_master"
        const val KEY_IS_OFFLINE_VIEWER_PRIORITIZED = "is_offline_viewer_prioritized"
        const val KEY_USE_OFFLINE_VIEWER = "use_offline_viewer"
        const val KEY_TRANSITION_SOURCE = "transition_source"
        const val INVALID_EPISODE_ID = -1
        const val DEFAULT_START_PAGE = 1
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so INVALID_EPISODE_ID is used only when there are
     * no arguments at all.
     */
    val episodeId: Int by lazy { arguments?.getInt(KEY_EPISODE_ID) ?: INVALID_EPISODE_ID }

    /**
     * The containsKey check tells an absent magazine id apart from a stored 0. An absent id gives
     * null, which makes isMagazineViewer false and skips the episode-list panel.
     */
    val magazineId: Int? by lazy {
        arguments?.let { if (it.containsKey(KEY_MAGAZINE_ID)) it.getInt(KEY_MAGAZINE_ID) else null }
    }

    lateinit var viewModel: ViewerViewModel

    var currentOrientation: Int = Configuration.ORIENTATION_PORTRAIT
    private var titleId = 0
    private val forceMaster: ForceMaster? by lazy {
        // A missing key reads as 0, so fromCode always receives a code even when no force-master
        // value was passed.
        EnumUtils.fromCode(arguments?.getInt(KEY_FORCE_MASTER) ?: 0, ForceMaster.values())
    }
    val isOfflineViewerPrioritized: Boolean by lazy {
        arguments?.getBoolean(KEY_IS_OFFLINE_VIEWER_PRIORITIZED) ?: false
    }
    val useOfflineViewer: Boolean by lazy {
        arguments?.getBoolean(KEY_USE_OFFLINE_VIEWER) ?: false
    }

    private val transitionSource: TransitionSource by lazy {
        // The value is null only when the fragment has no arguments. A missing key inside existing
        // arguments reads as 0.
        TransitionSource.from(arguments?.getInt(KEY_TRANSITION_SOURCE))
    }

    /**
     * These fields cache the latest values from the ViewModel's LiveData. The measurement helpers
     * and the swipe checks read them, and subclasses reach them through the getters and setters
     * below.
     */
    private var viewerMiscellaneousEntity: ViewerMiscellaneousEntity? = null
    private var magazineEpisodeList: List<MagazineEpisode>? = null
    private var episodePages: Array<EpisodePage>? = null
    private var genreName: String? = null
    private var useStatus: Int? = null
    private var episodeTitle: Title? = null
    private var nextEpisode: Episode? = null
    private var prevEpisode: Episode? = null
    private var finishEntity: FinishData? = null
    private var supportStatus: SupportStatus? = null
    private var favoriteStatus: FavoriteStatus? = null
    private var onFailedVideoAdsListener: (() -> Unit)? = null

    abstract val controller: PageController

    lateinit var maxAdView1: MaxAdView
    lateinit var maxAdView2: MaxAdView

    override val fragmentType: FragmentType
        get() = FragmentType.MODAL

    override val isEnableChangeOrientation: Boolean
        get() = true

    /**
     * This stays empty until the magazineTitle LiveData emits. If the episode list arrives first,
     * showEpisodeList receives an empty title.
     */
    private var magazineTitle: String = ""

    /**
     *   MaxAdViewの後始末
     */
    @MainThread
    private fun destroyMaxAdView(maxAdView: MaxAdView) {
        // The listener is cleared before destroy so that no load callback can post into the
        // ViewModel's loaded flags after the view has gone.
        maxAdView.setListener(null)
        maxAdView.destroy()
    }

    override fun onBack(): Boolean {
        // The bookmark is removed before the base back handling runs. The close event is queued
        // only when a title id has arrived, meaning it is non-zero, and the ViewModel returns
        // event data.
        viewModel.removeBookmark()
        val result = super.onBack()
        if (titleId != 0) {
            viewModel.getViewerTopClickCloseEventData()?.let {
                stockEventBySendingScreenView(MeasurementEvent.VIEWER_TOP_CLICK_CLOSE, it)
            }
        }
        return result
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both ad views are created in onActivityCreated for every view instance, so both are
        // destroyed with that view.
        maxAdView1?.let { destroyMaxAdView(it) }
        maxAdView2?.let { destroyMaxAdView(it) }
    }

    override fun onDetach() {
        super.onDetach()
        // The ViewModelStore is kept across rotation so the same ViewModels come back. A null
        // activity counts as not changing configuration, so the store is removed in that case.
        // Switching orientation from the menu sets clearViewModelOnDestroy to false, which also
        // keeps the store.
        if (clearViewModelOnDestroy && activity?.isChangingConfigurations != true) {
            removeViewModelStore(episodeId)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragment instance is retained, so its lazy argument values and cached fields survive
        // activity recreation.
        retainInstance = true
        val viewerViewModel: ViewModel
        val viewerViewModelStore = requireActivity().application
        // ViewModelProvider(this, ...) resolves its store through the viewModelStore override, so
        // the ViewModel lives in ViewerViewModelStores under episodeId. Using episodeId as the key
        // as well means a recreated fragment for the same episode gets the existing instance back.
        viewModel = if (useOfflineViewer) {
            val factory = ViewerOfflineViewModel.Factory(
                viewerViewModelStore,
                episodeId,
                magazineId,
                isOfflineViewerPrioritized,
                transitionSource,
            )
            viewerViewModel =
                ViewModelProvider(this, factory)[episodeId.toString(), ViewerOfflineViewModel::class.java]
            viewerViewModel as ViewerOfflineViewModel
        } else {
            val factory = ViewerOnlineViewModel.Factory(
                viewerViewModelStore,
                episodeId,
                magazineId,
                isOfflineViewerPrioritized,
                transitionSource,
                forceMaster ?: ForceMaster.NONE,
            )
            viewerViewModel = ViewModelProvider(this, factory)[episodeId.toString(), ViewerOnlineViewModel::class.java]
            viewerViewModel as ViewerOnlineViewModel
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Support status from the local database is passed with the cached supportStatus as the
        // old value, and the cache is not updated here. Only supportStatusData below replaces the
        // cached value.
        LiveDataExtensions.observeNonNull(viewModel.getSupportStatusFromLocalDb(), viewLifecycleOwner) { status ->
            status?.let { onSupportStatus(supportStatus, it) }
        }
        // The sent flag lives in the ViewModel, which outlives the view, so the top event is sent
        // once per ViewModel and not again after rotation.
        if (!viewModel.isFinishedSendingViewerTopEvent) {
            sendViewerTopEventForMeasurement()
            viewModel.isFinishedSendingViewerTopEvent = true
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activityInteraction?.hideToolbar()
        LiveDataExtensions.observeNonNull(viewModel.episode, viewLifecycleOwner) {
            // A bookmark is saved at the start page whenever the episode or its pages arrive. That
            // page is 1, or the page stored by onPause.
            viewModel.saveBookmark(getStartPage())

            controller.subTitle = it.episodeName
        }

        LiveDataExtensions.observeNonNull(viewModel.titleIdLiveData, viewLifecycleOwner) {
            titleId = it
        }

        LiveDataExtensions.observeNonNull(viewModel.titleName, viewLifecycleOwner) {
            controller.title = it
        }

        LiveDataExtensions.observeNonNull(viewModel.episodeTitle, viewLifecycleOwner) {
            episodeTitle = it
            onEpisodeTitleLoaded()
        }
        LiveDataExtensions.observeNonNull(viewModel.useStatus, viewLifecycleOwner) {
            useStatus = it
        }
        LiveDataExtensions.observeNonNull(viewModel.genreName, viewLifecycleOwner) {
            genreName = it
        }
        // The pages are cached before onEpisodePageLoaded runs, so the subclass and
        // isViewerEpisodeFinish already see the new array.
        LiveDataExtensions.observeNonNull(viewModel.pageArray, viewLifecycleOwner) {
            viewModel.saveBookmark(getStartPage())

            episodePages = it
            onEpisodePageLoaded(it)
        }

        // The second argument is the format; each view is laid out at 300×250 dp by
        // setMaxAdViewSetting.
        maxAdView1 = MaxAdView(getString(R.string.max_ad_unit_id_mrecs_1), MaxAdFormat.MREC, activity)
        setMaxAdViewSetting(maxAdView1, viewModel.maxAdView1Loaded)

        maxAdView2 = MaxAdView(getString(R.string.max_ad_unit_id_mrecs_2), MaxAdFormat.MREC, activity)
        setMaxAdViewSetting(maxAdView2, viewModel.maxAdView2Loaded)

        LiveDataExtensions.observeNonNull(viewModel.viewerMiscellaneousEntity, viewLifecycleOwner) {
            this.viewerMiscellaneousEntity = it
            // INVISIBLE hides the slider but keeps its layout space.
            controller.pageSliderVisibility = if (it.pageSliderEnabled) View.VISIBLE else View.INVISIBLE
            // This can only turn the mode button off. A button that is already disabled is never
            // re-enabled here.
            if (controller.viewerModeButtonEnabled) {
                controller.viewerModeButtonEnabled = it.pageSliderEnabled
            }

            // onViewerDataLoaded runs after viewerMiscellaneousEntity is cached, so hooks that
            // call getViewerMiscellaneousEntity see the new value.
            onViewerDataLoaded(it)

            // Ads are requested only in the online viewer. Each view loads only when its type
            // field has the value tested below.
            if (!useOfflineViewer) {
                if (it.mrec1Type == 0) {
                    loadMaxAdView(maxAdView1)
                }
                if (it.mrec2Type == 1) {
                    loadMaxAdView(maxAdView2)
                }
            }
        }

        // Share stays disabled until the ViewModel emits share data.
        controller.shareButtonEnabled = false
        LiveDataExtensions.observeNonNull(viewModel.shareData, viewLifecycleOwner) {
            controller.shareButtonEnabled = true
        }
        LiveDataExtensions.observeNonNull(viewModel.supportStatusData, viewLifecycleOwner) {
            // The previous value is captured before the cache is replaced, so the subclass
            // receives both sides of the change.
            val prev = supportStatus
            supportStatus = it
            onSupportStatus(prev, it)
        }
        // Plain observe is used here, unlike the other observers, so a null next or previous
        // episode still reaches the handler and hides its button.
        viewModel.nextEpisode.observe(viewLifecycleOwner) {
            nextEpisode = it

            controller.nextButtonVisibility = if (it == null) View.INVISIBLE else View.VISIBLE
            it?.let { episode -> onNextEpisodeLoaded(episode) }
        }
        viewModel.prevEpisode.observe(viewLifecycleOwner) {
            prevEpisode = it

            controller.prevButtonVisibility = if (it == null) View.INVISIBLE else View.VISIBLE
            it?.let { episode -> onPrevEpisodeLoaded(episode) }
        }

        viewModel.viewerFinishData.observe(viewLifecycleOwner) {
            finishEntity = it
            onViewerFinishDataLoaded(it)
        }

        LiveDataExtensions.observeNonNull(viewModel.favoriteStatusData, viewLifecycleOwner) {
            favoriteStatus = it
            onFavoriteStatus(it)
        }

        LiveDataExtensions.observeNonNull(viewModel.magazineTitle, viewLifecycleOwner) {
            magazineTitle = it
        }

        // The list is cached and shown only when it is non-empty and a magazine id exists.
        // Otherwise magazineEpisodeList stays null and the swipe and measurement helpers use the
        // non-magazine rules.
        LiveDataExtensions.observeNonNull(viewModel.magazineEpisodeList, viewLifecycleOwner) { list ->
            if (list.isNotEmpty()) {
                magazineId?.let {
                    controller.showEpisodeList(
                        magazineTitle,
                        it,
                        episodeId,
                        list,
                        viewLifecycleOwner,
                        MagazineEpisodeClickListener(it, this),
                    )
                    magazineEpisodeList = list
                    onMagazineEpisodeListLoaded()
                }
            }
        }

        controller.onButtonClicked = { type ->
            when (type.ordinal) {
                // next
                0 -> {
                    viewModel.onNextClicked()
                    val nextEpisodeId = nextEpisode?.episodeId
                    // The next-episode menu event needs both a known title id and a loaded next
                    // episode; the ViewModel call happens regardless.
                    if (titleId != 0 && nextEpisodeId != null) {
                        sendEventForMeasurement(MeasurementEvent.VIEWER_MENU_CLICK_NEXT, mapOf("title" to titleId, "episode" to nextEpisodeId))
                    }
                }
                // previous
                1 -> {
                    viewModel.onPrevClicked()
                    val prevEpisodeId = prevEpisode?.episodeId
                    if (titleId != 0 && prevEpisodeId != null) {
                        sendEventForMeasurement(MeasurementEvent.VIEWER_MENU_CLICK_PREV, mapOf("title" to titleId, "episode" to prevEpisodeId))
                    }
                }
                // switch the viewer orientation
                2 -> {
                    viewModel.episode.value?.let { episode ->
                        val currentPageNum = controller.currentPageNum
                        var newOrientation: ViewerDirection? = null
                        // The switch applies only when the loaded episode is this fragment's
                        // episode. viewerDirection at ordinal 1 becomes VERTICAL and at ordinal 2
                        // becomes HORIZONTAL. Any other ordinal leaves newOrientation null, so
                        // nothing is saved, cleared or sent.
                        if (episodeId == episode.episodeId) {
                            newOrientation = when (viewerDirection.ordinal) {
                                1 -> ViewerDirection.VERTICAL
                                2 -> ViewerDirection.HORIZONTAL
                                else -> null
                            }
                            newOrientation?.let {
                                // The new direction is saved as a preference before the stores are
                                // rebuilt. The rebuild receives the current page so reading can
                                // resume at that page.
                                AppPreferences.viewerOrientation = it.code
                                ViewerViewModelStores.clearAndDestroyViewModels(
                                    episode,
                                    magazineId,
                                    currentPageNum,
                                    useOfflineViewer = useOfflineViewer,
                                    isOfflineViewerPrioritized = isOfflineViewerPrioritized,
                                    transitionSource = transitionSource,
                                )
                            }
                        }

                        newOrientation?.let {
                            sendEventForMeasurement(
                                MeasurementEvent.VIEWER_MENU_SWITCH_ORIENTATION,
                                mapOf("direction" to it.code),
                            )
                            // This stops onDetach from removing the store for this episode.
                            clearViewModelOnDestroy = false
                        }
                    }
                }
                // close
                3 -> {
                    onBack()
                }
                // share
                4 -> {
                    viewModel.onShareClicked()
                    if (titleId != 0) {
                        sendEventForMeasurement(MeasurementEvent.VIEWER_TOP_CLICK_SHARE, mapOf("title" to titleId, "episode" to episodeId))
                    }
                }
            }
        }

        // These are set after all observers and the button handler are registered, so the
        // controller starts at the saved page and in the subclass's direction.
        controller.currentPageNum = getStartPage()
        controller.viewerDirection = viewerDirection
    }

    private fun loadMaxAdView(maxAdView: MaxAdView) {
        // The view stays GONE while it loads. Auto refresh is stopped right after loadAd, so only
        // a single request is made per load.
        maxAdView.visibility = View.GONE
        maxAdView.loadAd()
        maxAdView.stopAutoRefresh()
    }

    private fun setMaxAdViewSetting(
        maxAdView: MaxAdView,
        maxAdViewLoaded: MutableLiveData<Boolean>,
    ) {
        // 300×250 dp is converted to pixels for this context and used as fixed layout params.
        val width = AppLovinSdkUtils.dpToPx(context, 300)
        val height = AppLovinSdkUtils.dpToPx(context, 250)
        val params = ConstraintLayout.LayoutParams(width, height)

        maxAdView.layoutParams = params
        maxAdView.setListener(
            object : MaxAdViewAdListener {
                override fun onAdExpanded(ad: MaxAd) {}
                override fun onAdCollapsed(ad: MaxAd) {}
                override fun onAdLoaded(ad: MaxAd) {
                    // postValue lets these SDK callbacks update the LiveData from any thread. A
                    // failed load posts false, so observers can tell a failure apart from a load
                    // still in progress.
                    maxAdViewLoaded.postValue(true)
                }
                override fun onAdDisplayed(ad: MaxAd) {}
                override fun onAdHidden(ad: MaxAd) {}
                override fun onAdClicked(ad: MaxAd) {}
                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                    maxAdViewLoaded.postValue(false)
                }
                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
            },
        )
    }

    override fun onPause() {
        super.onPause()
        // The live page number is written back into the arguments so that getStartPage returns it
        // when the view is recreated on the retained instance.
        arguments?.putInt(KEY_PAGE, controller.currentPageNum)
    }

    open fun showDirectionIndicator() {
        with(AppPreferences) {
            // The preference holds the code of the last direction for which the indicator was
            // shown. For example, with HORIZONTAL stored and VERTICAL current, the indicator
            // animates and VERTICAL is stored, so the next call with VERTICAL skips it.
            val compareValue = this.viewerDirectionIndicatorAlreadyShownOnViewerDirections

            if (compareValue != viewerDirection.code) {
                val directionIndicator = view?.findViewById<ViewerDirectionIndicatorView>(R.id.directionIndicator)!!
                directionIndicator.apply {
                    direction = viewerDirection
                    animateDirection(lifecycleScope)
                }
                // The controller cannot be shown while the indicator animates. It is re-enabled at
                // fade-out only if the view still exists.
                controller.enableToShow = false
                view?.findViewById<ViewerDirectionIndicatorView>(R.id.directionIndicator)!!.onFadeOutAnimationEnd = {
                    view?.let { controller.enableToShow = true }
                }
            }

            // The code is stored whether or not the indicator was shown.
            this.viewerDirectionIndicatorAlreadyShownOnViewerDirections = viewerDirection.code
        }
    }

    override val viewModelStore: ViewModelStore
        get() = getViewModelStore(episodeId)

    override fun getViewModelStore(factoryId: Int): ViewModelStore {
        // The map is shared outside the fragment, so a later fragment for the same factoryId
        // receives the same store and the ViewModels it already holds.
        var viewModelStore = ViewerViewModelStores.stores[factoryId]

        if (viewModelStore != null) {
            return viewModelStore
        }

        viewModelStore = ViewModelStore()
        ViewerViewModelStores.stores[factoryId] = viewModelStore

        return viewModelStore
    }

    override fun removeViewModelStore(factoryId: Int) {
        // Removing the store from the map and clearing it ends the ViewModels it holds. A missing
        // id does nothing.
        ViewerViewModelStores.stores.remove(factoryId)?.clear()
    }

    /**
     * This is the zero-based pager position. It is converted to the one-based page number through
     * getToPageNum and getToPageIndex.
     */
    abstract var currentPageIndex: Int

    /**
     * Pagerの先頭は0, CurrentPageNumの先頭は1のため	CurrentPageNum -> PagerIndexに変換するために-1
     * cf. getToPageNum()
     */
    open fun getToPageIndex(toPageIndex: Int): Int {
        return toPageIndex - 1
    }

    /**
     * Pagerの先頭は0, CurrentPageNumの先頭は1のため	Pagerindex -> CurrentPageNumに変換するために+1
     * cf. getToPageIndex()
     */
    open fun getToPageNum(toPageNum: Int): Int {
        return toPageNum + 1
    }

    fun updatePageIndicator(pageNum: Int, showPageNum: Boolean) {
        // The page number is set before the finish checks, so the controller already shows the
        // final page when the finish hooks run.
        controller.currentPageNum = pageNum
        controller.centerIndicatorViewVisibility = if (showPageNum) View.VISIBLE else View.GONE
        // The total-page match is tested first. For example, with 3 page ads, 20 episode pages and
        // a total of 25, page 23 triggers onViewerEpisodeFinish and page 25 triggers
        // onViewerFinish. If both checks match the same page, only onViewerFinish runs.
        when {
            controller.totalPageNum == pageNum -> onViewerFinish()
            isViewerEpisodeFinish(pageNum) -> onViewerEpisodeFinish()
        }
    }

    fun initializePageController(totalPageNum: Int) {
        controller.totalPageNum = totalPageNum
        // With the default conversion, index 0 shows page 1.
        controller.currentPageNum = getToPageNum(currentPageIndex)
        controller.onSeekBarPageChanged = {
            currentPageIndex = getToPageIndex(it + 1)
        }

        if (controller.viewerModeButtonEnabled) {
            // The mode button stays enabled only when the episode's viewingDirection is 0. A
            // missing episode also disables it.
            controller.viewerModeButtonEnabled = viewModel.episode.value?.viewingDirection == 0
        }

        controller.nextButtonVisibility = if (nextEpisode == null) View.INVISIBLE else View.VISIBLE
        controller.prevButtonVisibility = if (prevEpisode == null) View.INVISIBLE else View.VISIBLE
    }

    /**
     * The episode ends after its page ads plus its pages, with either list counted as 0 when it is
     * not loaded yet.
     */
    open fun isViewerEpisodeFinish(pageNum: Int) =
        pageNum == (viewerMiscellaneousEntity?.pageAdvertisements?.size ?: 0) + (episodePages?.size ?: 0)

    open fun onViewerFinish() {
        controller.showWithAnimation()
        viewModel.onFinishedReadEpisode()
    }

    open fun onViewerEpisodeFinish() {
        viewModel.onFinishedReadViewerEpisode()
        sendScreenViewForMeasurement(MeasurementScreen.VIEWER_LAST)
        episodeTitle?.let { title ->
            val magazineCategory = title.magazineCategory
            if (titleId != 0) {
                sendEventForMeasurement(MeasurementEvent.SV_VIEWER_LAST, mapOf("title" to titleId, "direction" to viewerDirection.code, "episode" to episodeId, "magcategory" to magazineCategory))
            }
        }
        // When the offline viewer is prioritized, the descriptor is not fetched and an empty
        // property is sent instead.
        if (!isOfflineViewerPrioritized) {
            LiveDataExtensions.observe(viewModel.getTitleDescriptor()) {
                // The data is cast to an Int array. A null result sends an empty string.
                sendTitleDescriptor(it.data as Array<Int>?)
            }
        } else {
            sendTitleDescriptor(null)
        }
    }

    abstract fun onEpisodePageLoaded(episodePages: Array<EpisodePage>)
    abstract fun onEpisodeTitleLoaded()

    abstract fun onViewerDataLoaded(
        model: ViewerMiscellaneousEntity,
    )
    abstract fun onNextEpisodeLoaded(episode: Episode)
    abstract fun onPrevEpisodeLoaded(episode: Episode)
    abstract fun onViewerFinishDataLoaded(model: FinishData?)
    abstract fun onSupportStatus(old: SupportStatus?, new: SupportStatus)
    abstract fun onFavoriteStatus(model: FavoriteStatus)
    abstract fun onMagazineEpisodeListLoaded()
    abstract val viewerDirection: ViewerDirection

    private fun openAd(adId: Int) {
        // The method returns silently without a context or an ad whose id matches. Page ads are
        // searched before additional ads.
        val context = this.context ?: return
        val ads =
            viewerMiscellaneousEntity?.pageAdvertisements?.find { it.id == adId }
                ?: viewerMiscellaneousEntity?.additionalAdvertisements?.find { it.id == adId }
                ?: return
        MageApplication.getInstance().eventTracker.openUrl(context, ads.url)
    }

    fun sendAdShowEvent(adId: Int) {
        sendScreenViewForMeasurement(MeasurementScreen.VIEWER_AD)
        sendEventForMeasurement(MeasurementEvent.SV_VIEWER_AD, mapOf("ad" to adId))
        // Showing an ad sends a screen view, an analytics event and a view report to the server,
        // which carries the current title id.
        NetworkManager.request(AdvertisementViewReportCoroutine(adId, this.titleId, null), ResponseMapper2.UNIT_OUTPUT)
    }

    private fun sendTitleDescriptor(titleDescriptorList: Array<Int>?) {
        // For example, [3, 7] becomes "3,7", and a null list becomes an empty string.
        val joinedKeywordChunks: String = (titleDescriptorList?.joinToString(",")) ?: ""

        with(MeasurementSender) {
            setUserProperty(
                MeasurementSender.Target.All,
                UserPropertyKey.TITLE_DESCRIPTOR,
                joinedKeywordChunks,
            )
        }
        // The batch is flushed right away so the property is sent now, not at the next batch.
        MeasurementSender.flush()
    }

    private fun sendViewerTopEventForMeasurement() {
        this.sendScreenViewForMeasurement(MeasurementScreen.VIEWER_TOP)

        if (!useOfflineViewer) {
            // The top event needs server data, so the offline viewer sends only the screen view.
            LiveDataExtensions.observeNonNull(viewModel.viewerTopEventData, this.viewLifecycleOwner) {
                this.sendEventForMeasurement(MeasurementEvent.SV_VIEWER_TOP, it)
            }
        }
    }

    fun sendLastPageShowEvent() {
        this.sendScreenViewForMeasurement(MeasurementScreen.VIEWER_COMPLETED)

        // The completed events need both a loaded episode title and a non-zero title id. The
        // recommend event is sent only when the screen was opened from RECOMMEND.
        episodeTitle?.let { title ->
            if (titleId != 0) {
                viewModel.getViewerCompletedEventData(viewerDirection)?.let {
                    sendEventForMeasurement(MeasurementEvent.SV_VIEWER_COMPLETED, it)
                }

                if (transitionSource == TransitionSource.RECOMMEND) {
                    sendEventForMeasurement(MeasurementEvent.RECOMMEND_VIEWER_LAST, mapOf("title" to titleId))
                }
            }
        }
    }

    fun sendNextEpisodeEventForMeasurement(swiped: Boolean) {
        // Without a magazine list, missing next-episode data becomes zeros, and the positive-id
        // check below drops the event.
        val (nextEpisodeId, nextTitleId) = if (magazineEpisodeList.isNullOrEmpty()) {
            // MagazineEpisodeListがなければ通常表示
            Pair(nextEpisode?.episodeId ?: 0, nextEpisode?.titleId ?: 0)
        } else {
            // MagazineEpisodeListがあればmagazine判定
            val size = magazineEpisodeList?.size ?: 0
            // The current episode must be found and must not be the last entry. For example, with
            // 5 entries and the current one at index 4, the method returns without an event.
            val index = magazineEpisodeList?.indexOfFirst { episodeId == it.episodeId }
                ?.takeIf { it >= 0 && it < size - 1 }
            index?.let { getMagazineEpisodeList()?.get(it + 1) }
                ?.let { Pair(it.episodeId, it.titleId) }
                ?: return
        }

        if (nextTitleId > 0 && nextEpisodeId > 0) {
            val measurementEvent =
                if (swiped) MeasurementEvent.VIEWER_COMPLETED_SWIPE_NEXT else MeasurementEvent.VIEWER_TOP_CLICK_NEXT

            sendEventForMeasurement(measurementEvent, mapOf("title" to nextTitleId, "episode" to nextEpisodeId))
        }
    }

    fun sendPrevEpisodeEventForMeasurement(swiped: Boolean) {
        // The rules mirror the next-episode case: a null previous episode gives zeros, and the
        // check below drops the event.
        val (prevEpisodeId, prevTitleId) = if (magazineEpisodeList.isNullOrEmpty()) {
            // MagazineEpisodeListがなければ通常表示
            Pair(prevEpisode?.episodeId ?: 0, prevEpisode?.titleId ?: 0)
        } else {
            // MagazineEpisodeListがあればmagazine判定
            val index = magazineEpisodeList?.indexOfFirst { episodeId == it.episodeId }
                ?.takeIf { it > 0 }
            index?.let { getMagazineEpisodeList()?.get(it - 1) }
                ?.let { Pair(it.episodeId, it.titleId) }
                ?: return
        }

        if (prevTitleId > 0 && prevEpisodeId > 0) {
            val measurementEvent =
                if (swiped) MeasurementEvent.VIEWER_TOP_SWIPE_PREV else MeasurementEvent.VIEWER_TOP_CLICK_PREV

            sendEventForMeasurement(measurementEvent, mapOf("title" to prevTitleId, "episode" to prevEpisodeId))
        }
    }

    fun setClickListenersToAdapter(adapter: ClickListenerAdapter) {
        adapter.onAdButtonClicked = {
            openAd(it)
            sendEventForMeasurement(MeasurementEvent.VIEWER_CLICK_AD, mapOf("ad" to it))
            NetworkManager.request(AdvertisementClick(it, titleId, null), ResponseMapper2.UNIT_OUTPUT)
        }
        adapter.onAdLinkButtonClicked = { id, url ->
            context?.let {
                MageApplication.getInstance().eventTracker.openUrl(it, url)
            }
            sendEventForMeasurement(MeasurementEvent.VIEWER_CLICK_AD, mapOf("ad" to id))
            NetworkManager.request(AdvertisementClick(id, titleId, null), ResponseMapper2.UNIT_OUTPUT)
        }
        adapter.onSupportButtonClicked = {
            if (it == SupportStatus.values()[1]) {
                viewModel.onSupportClicked()
                sendEventForMeasurement(MeasurementEvent.VIEWER_TOP_CLICK_UPVOTE)
            }
        }
        adapter.onShareButtonClicked = {
            viewModel.onShareClicked()
            if (titleId != 0) {
                sendEventForMeasurement(MeasurementEvent.VIEWER_COMPLETED_CLICK_SHARE, mapOf("title" to titleId, "episode" to episodeId))
            }
        }
        adapter.onFavoriteButtonClicked = {
            viewModel.onFavoriteClicked()
            sendEventForMeasurement(MeasurementEvent.VIEWER_TOP_CLICK_FAV)
        }

        adapter.onNextButtonClicked = {
            viewModel.onNextClicked()
        }
        onFailedVideoAdsListener = {
            onFailedVideoAdsListener?.invoke()
        }
    }

    fun removeClickListenersFromAdapter(adapter: ClickListenerAdapter) {
        // Every adapter callback is cleared, so the adapter keeps no lambdas that capture this
        // fragment.
        adapter.onAdButtonClicked = null
        adapter.onAdLinkButtonClicked = null
        adapter.onSupportButtonClicked = null
        adapter.onShareButtonClicked = null
        adapter.onFavoriteButtonClicked = null
        adapter.onNextButtonClicked = null
        onFailedVideoAdsListener = null
    }

    /**
     * The call is handed straight to the ViewModel, so subclasses save a bookmark the same way the
     * observers do.
     */
    fun saveBookmark(page: Int) {
        viewModel.saveBookmark(page)
    }

    fun checkEnableSwipeToNextEpisode(): Boolean {
        // The early return inside let leaves the method with the index result. A null list gives
        // false. In magazine mode, swiping to the next episode needs the current episode to be
        // found and not last. Outside magazine mode it depends on the cached entity's nextEpisode,
        // not on the nextEpisode field.
        return if (this.isMagazineViewer()) {
            magazineEpisodeList?.let {
                val index = it.indexOfFirst { episodeId == it.episodeId }
                return index >= 0 && index < it.size - 1
            } ?: false
        } else {
            this.viewerMiscellaneousEntity?.nextEpisode != null
        }
    }

    fun checkEnableSwipeToPrevEpisode(): Boolean {
        // Swiping back needs magazine mode and a current episode after the first entry.
        return if (this.isMagazineViewer()) {
            magazineEpisodeList?.let {
                val index = it.indexOfFirst { episodeId == it.episodeId }
                return index > 0
            } ?: false
        } else {
            // Enable to swipe previous episode only when the target display mode is Magazine
            false
        }
    }

    fun isMagazineViewer(): Boolean {
        val magazineId = magazineId
        // A null, zero or negative magazine id means the viewer is not in magazine mode.
        return (magazineId ?: 0) > 0
    }

    fun setEpisodePages(episodePages: Array<EpisodePage>?) {
        this.episodePages = episodePages
    }

    fun setEpisodeTitle(episodeTitle: Title?) {
        this.episodeTitle = episodeTitle
    }

    fun setFinishEntity(finishEntity: FinishData?) {
        this.finishEntity = finishEntity
    }

    fun setViewerMiscellaneousEntity(viewerMiscellaneousEntity: ViewerMiscellaneousEntity?) {
        this.viewerMiscellaneousEntity = viewerMiscellaneousEntity
    }

    fun setSupportStatus(supportStatus: SupportStatus?) {
        this.supportStatus = supportStatus
    }

    fun setFavoriteStatus(favoriteStatus: FavoriteStatus?) {
        this.favoriteStatus = favoriteStatus
    }

    fun getEpisodeTitle() = episodeTitle

    fun getStartPage(): Int {
        // Bundle.getInt returns DEFAULT_START_PAGE when onPause has not stored a page yet.
        return arguments?.getInt(KEY_PAGE, DEFAULT_START_PAGE) ?: DEFAULT_START_PAGE
    }

    fun getEpisodePages(): Array<EpisodePage>? {
        return episodePages
    }

    fun getFinishEntity(): FinishData? {
        return finishEntity
    }

    fun getViewerMiscellaneousEntity(): ViewerMiscellaneousEntity? {
        return viewerMiscellaneousEntity
    }

    fun getSupportStatus(): SupportStatus? {
        return supportStatus
    }

    fun getFavoriteStatus(): FavoriteStatus? {
        return favoriteStatus
    }

    fun getTitleId(): Int {
        return titleId
    }

    fun setTitleId(titleId: Int) {
        this.titleId = titleId
    }

    override val isShowBottomNavigation: Boolean
        get() = false

    override val isEnableScreenCaptureAndRecord: Boolean
        get() = false

    fun getNextEpisode(): Episode? {
        return nextEpisode
    }

    fun setNextEpisode(nextEpisode: Episode?) {
        this.nextEpisode = nextEpisode
    }

    fun getMagazineEpisodeList(): List<MagazineEpisode>? {
        return magazineEpisodeList
    }

    fun setMagazineEpisodeList(magazineEpisodeList: List<MagazineEpisode>?) {
        this.magazineEpisodeList = magazineEpisodeList
    }

    /**
     * This defaults to true, so onDetach drops the store. Only the orientation switch sets it to
     * false.
     */
    private var clearViewModelOnDestroy = true
}
