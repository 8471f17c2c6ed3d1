/*
 * Hosts the shared logic of the episode and comic viewers. onAttach gets a ViewerViewModel from a
 * ViewModelStore held in ViewerViewModelStores under getProviderKey(), and onDetach removes and
 * clears that store when keepProvider is true. onViewCreated subscribes callbacks to the view
 * model's LiveData, builds two MREC ad views that onDestroyView tears down, and wires the page
 * controller; subclasses render the results through the abstract show methods. Page changes go
 * through onPageChanged, which refreshes the end-page state or, on the last content page, saves a
 * read log, logs analytics and requests last-page data. Comic mode (a positive comic id) and
 * episode mode pick different events, buttons and requests throughout.
 */
package app.viewer2

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import app.bookshelf.ui.DialogHost
import app.comic.model.AdvertisementBundle
import app.comic.model.ApplicationState
import app.comic.model.PlanType
import app.comic.model.FavoriteShareInfo
import app.comic.model.NextComic
import app.comic.model.NextEpisode
import app.comic.model.Page
import app.comic.model.FavoriteShareInfo as PageInfo
import app.comic.model.StatusMessage as PreviousComic
import app.comic.model.FavoriteState
import app.comic.model.PreviousEpisode
import app.comic.model.ScrollDirection
import app.comic.model.ForceMasterMode
import app.comment2.CommentFragment
import app.content2.AdvertisementViewReportCoroutine
import app.content2.FetchEpisodeLastPage
import app.content2.FetchViewerLastPage
import app.content2.ResponseMapper
import app.content2.ResponseMapper2
import app.content2.SaveComicReadPosition
import app.content2.SaveReadLog
import app.coroutines.CoroutineLauncher
import app.core.common.data.local.DatabaseProvider
import app.enums.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.livedata.observe
import app.livedata.observeOnce
import app.magazine.BasicMagazineViewModel
import app.magazine.BasicViewModelFactory
import app.magazine.ComicViewModel
import app.magazine.ComicViewModelFactory
import app.magazine.MagazineEpisodeData
import app.magazine.ViewerViewModel
import app.observe.observeForever
import app.observe.observeWithOwner
import app.search.FunctionObserver
import app.prefs2.PrefsManager
import app.purchase.EpisodeCategory
import app.core.common.ViewerViewModelStores
import app.purchase.ViewingStateRepository
import app.state.NetworkManager
import app.navigation.FragmentNavigator
import app.viewer2.adapter.ViewerAdapter
import app.util.helpers.AppUtils
import app.webview.BaseFragment
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.ComicPage
import com.calvotor.mage2.generated.model.EpisodePage
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import com.calvotor.mage2.ui.viewer.common.views.PageController
import com.calvotor.mage2.ui.viewer.common.views.ViewerDirectionIndicatorView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Base fragment of the episode and comic viewers.
 */
abstract class BaseViewerFragment : BaseFragment(), ViewModelStoreOwner {
    /**
     * Assigned only in onViewCreated; onDestroyView reads both ad views, so it depends on
     * onViewCreated having run first.
     */
    lateinit var maxAdView1: MaxAdView
    lateinit var maxAdView2: MaxAdView
    /**
     * Feeds isLastPage (stillAdvertisements count), hasNextEpisode, saveComicReadPosition, and
     * setupPageControls (comment button and comment count).
     */
    @JvmField
    var episodeDetail: AdvertisementBundle? = null
    /**
     * nextEpisode, prevEpisode, nextComic and prevComic decide button visibility in
     * setupPageControls, and are the fallback targets in onNextNavigation and onPrevNavigation
     * when episodeList is empty.
     */
    @JvmField
    var nextEpisode: NextEpisode? = null
    @JvmField
    var prevEpisode: PreviousEpisode? = null
    @JvmField
    var nextComic: NextComic? = null
    @JvmField
    var prevComic: PreviousComic? = null
    @JvmField
    var supportStatus: ApplicationState? = null
    var pageInfo: PageInfo? = null
    var shareInfo: FavoriteShareInfo? = null
    /** The title's favorite state, kept for the last page of a list built later. */
    var imageInfo: FavoriteState? = null
    /**
     * An ordered list in which neighbours of the current episode are found by matching episodeId;
     * used by hasPrevEpisode, hasNextEpisode and both navigation loggers.
     */
    var episodeList: List<MagazineEpisodeData>? = null
    var title: Title? = null
    /**
     * Zero is treated as no title: the analytics in onNextNavigation and logCompleted are skipped
     * or suppressed for it.
     */
    var titleId: Int = 0
    var closeListener: ViewerLambda? = null
    var isInitialized: Boolean = false
    lateinit var viewModel: ViewerViewModel
    @JvmField
    var episodePages: Array<EpisodePage>? = null
    @JvmField
    var comicPages: Array<ComicPage>? = null
    /**
     * Each lazy wraps a ViewerLambda with its own kind number; the typed getters near the end of
     * the class cast the values. onAttach reads them, so they must be resolvable before the view
     * exists.
     */
    val episodeIdLazy = AppUtils.createUnsafeLazy(ViewerLambda(this, 2))
    val seriesIdLazy = AppUtils.createUnsafeLazy(ViewerLambda(this, 5))
    val comicIdLazy = AppUtils.createUnsafeLazy(ViewerLambda(this, 0))
    var pageNumberValue = 1
    val settingsLazy = AppUtils.createUnsafeLazy(ViewerLambda(this, 3))
    val isSingleSaleLazy = AppUtils.createUnsafeLazy(ViewerLambda(this, 4))
    val isSeriesViewerLazy = AppUtils.createUnsafeLazy(ViewerLambda(this, 14))
    val entrySourceLazy = AppUtils.createUnsafeLazy(ViewerLambda(this, 13))
    val viewTypeLazy = AppUtils.createUnsafeLazy(ViewerLambda(this, 1))
    val trackingEnabled: Boolean = true
    /**
     * Returned by getCacheSize; it is final there, so subclasses cannot change it.
     */
    val pageCacheSize: Int = 3
    var episodeSubtitle: String = ""
    /** The orientation the viewer was laid out for (a Configuration constant); a change rebuilds it. */
    var initialPage = 0

    /**
     * When true, onDetach drops and clears the shared store, which destroys its view models. When
     * false, the store stays in ViewerViewModelStores, so a later fragment with the same provider
     * key gets the same view model back.
     */
    var keepProvider: Boolean = true
    var lastScreenName: String = ""

    final override fun isTrackingEnabled(): Boolean = trackingEnabled

    /**
     * These overrides are final, so no viewer subclass can turn back handling or swipe on.
     */
    final override fun isBackEnabled(): Boolean = false

    final override fun isSwipeEnabled(): Boolean = false

    // The viewer takes the whole screen, as the older ViewerFragment did (hideToolbar, no bottom
    // navigation): its pages are laid out at the screen's ratio (CommonViewerItemLayout).
    override val isToolbarVisible: Boolean = false

    override fun isShowBottomNavigation(): Boolean = false

    final override fun getCacheSize(): Int = pageCacheSize

    /**
     * Supplied by the subclass. It must already be usable in onViewCreated, which sets its page
     * and direction, and in onPause, which reads its current page.
     */
    abstract val pageController: PageController

    /**
     * setupPageControls passes this through getNextPage to get the displayed page number. With the
     * default getNextPage, index 0 shows as page 1.
     */
    abstract val currentPageIndex: Int

    abstract val viewingDirection: ScrollDirection

    abstract fun showComicPages(pages: Array<ComicPage>)

    abstract fun showEpisodePages(pages: Array<EpisodePage>)

    abstract fun showAdditionalEpisodePages(pages: Array<EpisodePage>)

    abstract fun showPageData(favoriteStatus: FavoriteState)

    abstract fun showLoadingIndicator()

    abstract fun showNextComic(nextComic: NextComic)

    abstract fun showNextEpisode(nextEpisode: NextEpisode)

    abstract fun showPrevComic(prevComic: PreviousComic)

    abstract fun showPrevEpisode(prevEpisode: PreviousEpisode)

    abstract fun showSupportStatus(previous: ApplicationState?, current: ApplicationState)

    abstract fun onDataLoaded()

    abstract fun showEpisodeDetail(episodeDetail: AdvertisementBundle)

    abstract fun showPageInfo(pageInfo: PageInfo?)

    abstract fun showPage(pageIndex: Int)

    /**
     * Series viewer mode uses BasicViewModelFactory. Otherwise ComicViewModelFactory is used,
     * which also receives the view type and settings lazies cast to PlanType and ForceMasterMode.
     * ViewModelProvider(this, ...) reads the viewModelStore override, so the store comes from
     * ViewerViewModelStores. Because get uses getProviderKey() as its key, a fragment reopened
     * with the same ids gets the existing view model. The method is final so that subclasses
     * cannot skip this setup.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)

        this.viewModel = if (this.isSeriesViewerMode) {
            val application = requireActivity().application
            ViewModelProvider(
                this,
                BasicViewModelFactory(
                    application,
                    episodeId, seriesId, comicId, isSingleSale, entrySource
                )
            ).get(getProviderKey(), BasicMagazineViewModel::class.java) as ViewerViewModel
        } else {
            val application = requireActivity().application
            ViewModelProvider(
                this,
                ComicViewModelFactory(
                    application,
                    episodeId, seriesId, comicId, isSingleSale, entrySource,
                    viewTypeLazy.value as PlanType, settingsLazy.value as ForceMasterMode
                )
            ).get(getProviderKey(), ComicViewModel::class.java) as ViewerViewModel
        }
    }

    /**
     * Each listener is cleared before destroy, so the AdViewListener that holds the dev-ads
     * LiveData is unhooked from the ad view first.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        val maxAdView1 = this.maxAdView1
        maxAdView1.setListener(null)
        maxAdView1.destroy()

        val maxAdView2 = this.maxAdView2
        maxAdView2.setListener(null)
        maxAdView2.destroy()
    }

    final override fun onDetach() {
        super.onDetach()

        // The store is taken out of the map before it is cleared. The next access to
        // viewModelStore for this key then creates a fresh, empty store instead of reusing the
        // cleared one.
        if (keepProvider) {
            val previous = ViewerViewModelStores.stores.remove(getProviderKey())
            if (previous != null) {
                previous.clear()
            }
        }
    }

    final override fun onPause() {
        super.onPause()

        // Save the current page number.
        arguments?.putInt("page", pageController.currentPageNum)
    }

    final override fun onResume() {
        super.onResume()
        val host: DialogHost? = this.dialogHost
        if (host != null) {
            host.refreshHost()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context: Context = viewModel.appContext
        // The title is loaded from the local repository by episode id. Its first row's
        // supportStatus code is then matched against ApplicationState codes.
        val titleLiveData = viewModel.episodeRepository.loadTitle(viewModel.episodeId, context)

        // The support status that this device stored for the episode; null while none is stored.
        val map = titleLiveData.map { resource ->
            val code = resource.data?.firstOrNull()?.supportStatus
            // A missing row, a null code or a code no enum entry carries all map to null.
            ApplicationState.values().firstOrNull { it.code == code }
        }

        observeOnce(map, viewLifecycleOwner, ViewerCallback(this, 10))

        // isInitialized is kept on the view model, which outlives the view. Screen tracking and
        // the tracking observers therefore run once per view model, not once per view recreation.
        if (!viewModel.isInitialized) {
            // log screen
            if (this.isComicMode) {
                BaseFragment.trackScreen(this, 36)
                // The trackingLiveData observer is only registered outside series viewer mode.
                // Comic mode and episode mode register different callback kinds.
                if (!this.isSeriesViewerMode) {
                    observeOnce(
                        viewModel.trackingLiveData, viewLifecycleOwner,
                        ViewerCallback(this, 28)
                    )
                }
            } else {
                BaseFragment.trackScreen(this, 33)
                if (!this.isSeriesViewerMode) {
                    observeOnce(
                        viewModel.trackingLiveData, viewLifecycleOwner,
                        ViewerCallback(this, 29)
                    )
                }
            }
            viewModel.isInitialized = true
        }

        observe(
            viewModel.episodeLiveData, viewLifecycleOwner,
            ViewerCallback(this, 18)
        )
        observe(
            viewModel.comicDetailLiveData, viewLifecycleOwner,
            ViewerCallback(this, 19)
        )
        observe(
            viewModel.pagesLiveData, viewLifecycleOwner,
            ViewerCallback(this, 20)
        )
        observe(
            viewModel.adsLiveData, viewLifecycleOwner,
            ViewerCallback(this, 21)
        )
        observe(
            viewModel.titleLiveData, viewLifecycleOwner,
            ViewerCallback(this, 22)
        )
        observe(
            viewModel.comicPagesLiveData, viewLifecycleOwner,
            ViewerCallback(this, 23)
        )
        observe(
            viewModel.genreNameLiveData, viewLifecycleOwner,
            ViewerCallback(this, 24)
        )
        // Only the page source for the current mode is observed. Comic mode observes
        // pageComicArray and episode mode observes episodePagesLiveData.
        if (this.isComicMode) {
            observe(
                viewModel.pageComicArray, viewLifecycleOwner,
                ViewerCallback(this, 25)
            )
        } else {
            observe(
                viewModel.episodePagesLiveData, viewLifecycleOwner,
                ViewerCallback(this, 2)
            )
        }

        // Create Max Ad views
        val format = MaxAdFormat.MREC
        val maxAdView1 = MaxAdView(
            getString(R.string.max_ad_unit_id_mrecs_1),
            format, getActivity()
        )
        // Each ad view gets a 300 by 250 dp size and a listener tied to its own dev-ads LiveData:
        // the first view to mrecDevAdLiveData and the second to mrecDevAd2LiveData.
        setupAdView(maxAdView1, viewModel.mrecDevAdLiveData)
        this.maxAdView1 = maxAdView1

        val maxAdView2 = MaxAdView(
            getString(R.string.max_ad_unit_id_mrecs_2),
            format, getActivity()
        )
        setupAdView(maxAdView2, viewModel.mrecDevAd2LiveData)
        this.maxAdView2 = maxAdView2

        observe(
            viewModel.adsBundleLiveData, viewLifecycleOwner,
            ViewerCallback(this, 3)
        )

        // Sharing starts disabled on every new view, before the title share observer is
        // registered.
        this.pageController.shareButtonEnabled = false
        viewModel.titleShareLiveData.observe(viewLifecycleOwner, FunctionObserver(2, ViewerCallback(this, 4)))
        observe(
            viewModel.supportLiveData, viewLifecycleOwner,
            ViewerCallback(this, 5)
        )

        viewModel.nextTitleLiveData.observe(viewLifecycleOwner, FunctionObserver(2, ViewerCallback(this, 6)))

        viewModel.previousTitleLiveData.observe(viewLifecycleOwner, FunctionObserver(2, ViewerCallback(this, 7)))

        viewModel.nextComicLiveData.observe(viewLifecycleOwner, FunctionObserver(2, ViewerCallback(this, 8)))

        viewModel.previousComicLiveData.observe(viewLifecycleOwner, FunctionObserver(2, ViewerCallback(this, 9)))

        viewModel.messageEvent.observe(viewLifecycleOwner, FunctionObserver(2, ViewerCallback(this, 11)))

        observe(
            viewModel.ticketStatusLiveData, viewLifecycleOwner,
            ViewerCallback(this, 12)
        )
        observe(
            viewModel.loadingLiveData, viewLifecycleOwner,
            ViewerCallback(this, 13)
        )
        observe(
            viewModel.purchaseLiveData, viewLifecycleOwner,
            ViewerCallback(this, 14)
        )
        observe(
            viewModel.episodeListLiveData, viewLifecycleOwner,
            ViewerCallback(this, 15)
        )

        pageController.onButtonClicked = ViewerCallback(this, 17)
        // The starting page comes from readStartPage: the "page" argument saved in onPause, or 1
        // when none is stored.
        this.pageController.currentPageNum = this.readStartPage
        this.pageController.viewerDirection = this.viewingDirection

        // The table of contents modal reports the chosen page under the result key, and that page
        // goes to showPage. Because the listener is registered with viewLifecycleOwner, the
        // FragmentManager removes it when the view is destroyed.
        childFragmentManager.setFragmentResultListener(
            "viewer_table_of_contents_modal_request_key",
            viewLifecycleOwner
        ) { _, result -> showPage(result.getInt("viewer_table_of_contents_modal_result_key")) }
    }

    final override fun onCloseClicked() {
        // The viewing state is marked as not viewing before super handles the close.
        ViewingStateRepository.markNotViewing()

        super.onCloseClicked()

        // The close event differs by mode, and it is skipped whenever buildTrackingParams returns
        // null.
        if (this.isComicMode) {
            val viewerCloseParams = viewModel.buildTrackingParams()
            if (viewerCloseParams != null) {
                BaseFragment.logEvent(AnalyticsEvent.VIEWER_C_TOP_CLICK_CLOSE, viewerCloseParams)
            }
        } else {
            val viewerCloseParams = viewModel.buildTrackingParams()
            if (viewerCloseParams != null) {
                BaseFragment.logEvent(AnalyticsEvent.VIEWER_TOP_CLICK_CLOSE, viewerCloseParams)
            }
        }
    }

    /**
     * Maps a zero-based page index to the next page number; the default adds one.
     * setupPageControls relies on it to turn currentPageIndex into the number the controller
     * shows, so an index of 4 shows as 5.
     */
    open fun getNextPage(currentPage: Int): Int {
        return currentPage + 1
    }

    open fun getPrevPage(currentPage: Int): Int {
        return currentPage - 1
    }

    fun getProviderKey(): String {
        // A non-null comicId picks the comic key even when it is 0, although isComicMode is false
        // for 0. For example, comic 12 yields "comic_id12comic_view_type" followed by the view
        // type value, and episode 7 with no comic yields "episode_id7".
        return if (this.comicId != null) {
            "comic_id" + this.comicId + "comic_view_type" + viewTypeLazy.value
        } else {
            "episode_id" + this.episodeId
        }
    }

    // The store is kept in ViewerViewModelStores under getProviderKey(), where onDetach finds it.
    override val viewModelStore: ViewModelStore
        get() = ViewerViewModelStores.stores.getOrPut(getProviderKey()) { ViewModelStore() }

    /**
     * Every listener set here must be cleared again in detachListeners, including onShown (kind 6 forwards it to closeListener).
     */
    fun attachListeners(a: ViewerAdapter) {
        // Each adapter callback is bound to this fragment through a wrapper with its own kind
        // number. detachListeners nulls the same eleven properties, so the adapter holds no
        // references to this fragment once detached.
        a.onAdButtonClicked = ViewerActionLambda(this, 1)
        a.onAdLinkButtonClicked = ViewerActionHandler(this, 0)
        a.onSupportButtonClicked = ViewerActionHandler(this, 1)
        a.onShareButtonClicked = ViewerLambda(this, 7)
        a.onCommentButtonClicked = ViewerLambda(this, 8)
        a.onFavoriteButtonClicked = ViewerLambda(this, 9)
        a.onSectionChanged = ViewerActionLambda(this, 2)
        a.onComicButtonClicked = ViewerLambda(this, 10)
        a.onNextButtonClicked = ViewerLambda(this, 11)
        a.onRecommendClicked = ViewerActionLambda(this, 0)
        a.onShown = ViewerLambda(this, 6)
    }

    fun detachListeners(a: ViewerAdapter) {
        a.onAdButtonClicked = null
        a.onAdLinkButtonClicked = null
        a.onSupportButtonClicked = null
        a.onShareButtonClicked = null
        a.onCommentButtonClicked = null
        a.onFavoriteButtonClicked = null
        a.onSectionChanged = null
        a.onComicButtonClicked = null
        a.onNextButtonClicked = null
        a.onRecommendClicked = null
        a.onShown = null
    }

    fun setupPageControls(pageCount: Int) {
        val pageController = this.pageController
        // The total page count comes from the caller, and the current page is derived from the
        // subclass's zero-based index.
        pageController.totalPageNum = pageCount
        pageController.currentPageNum = getNextPage(this.currentPageIndex)
        pageController.onSeekBarPageChanged = ViewerCallback(this, 1)

        // The viewer mode button is only narrowed here, never turned back on. It stays enabled
        // only if it already was and the loaded detail has viewingDirection 0. A detail not yet
        // loaded also disables it.
        if (pageController.viewerModeButtonEnabled) {
            if (this.isComicMode) {
                val comicDetail = this.viewModel.comicDetailLiveData.value
                pageController.viewerModeButtonEnabled = comicDetail != null && comicDetail.viewingDirection == 0
            } else {
                val episode = this.viewModel.episodeLiveData.value
                pageController.viewerModeButtonEnabled = episode != null && episode.viewingDirection == 0
            }
        }

        if (this.isComicMode) {
            // In comic mode, next is shown when either a next comic or a next episode exists,
            // while previous depends on prevComic alone. The table of contents is active except in
            // trial mode.
            pageController.nextButtonVisibility = if (this.nextComic == null && this.nextEpisode == null) View.INVISIBLE else View.VISIBLE
            pageController.prevButtonVisibility = if (this.prevComic != null) View.VISIBLE else View.INVISIBLE
            pageController.setTableOfContentsEnabled(true)
            pageController.setTableOfContentsActive(!this.viewModel.isTrialMode)
        } else {
            pageController.nextButtonVisibility = if (this.nextEpisode == null) View.INVISIBLE else View.VISIBLE
            pageController.prevButtonVisibility = if (this.prevEpisode != null) View.VISIBLE else View.INVISIBLE
            // Episode comments are enabled only when pointBalance is exactly 1; null or any other
            // value disables them.
            pageController.setEpisodeCommentEnabled(this.episodeDetail?.pointBalance == 1)
            pageController.setTableOfContentsEnabled(false)
        }

        // A missing detail or a null ticketCount shows a count of 0.
        pageController.episodeCommentCount = this.episodeDetail?.ticketCount ?: 0
    }

    fun toEpisodePageItems(episodePages: Array<EpisodePage>): Array<Page> {
        // Page order is kept. Every item gets the scramble seed of the episode model source as it
        // is at call time, so pages built before that source loads carry a null seed.
        var items = arrayOf<Page>()
        for (page in episodePages) {
            val pageItem = Page(
                page.imageUrl,
                page.index,
                viewModel.episodeModelSource.value?.data?.scrambleSeed
            )
            items += pageItem
        }
        return items
    }

    /**
     * Reloads the viewer data once the stored expiration date has passed.
     */
    fun refreshIfExpired() {
        // Returns at once when no expiration date is stored. A date equal to now already counts as
        // expired.
        val date: Date = viewModel.expirationDate.value ?: return
        if (date.compareTo(Date()) <= 0) {
            val viewerViewModel: ViewerViewModel = this.viewModel
            // isRefreshing stops a second refresh from starting while one is running. If refresh
            // returns null, the flag is reset right away; otherwise the result is observed with
            // the view's lifecycle.
            val liveData = if (viewerViewModel.isRefreshing) {
                return
            } else {
                viewerViewModel.isRefreshing = true
                viewerViewModel.refresh()
            }
            if (liveData != null) {
                observeWithOwner(liveData, viewLifecycleOwner, ViewerCallback(this, 0))
            } else {
                this.viewModel.isRefreshing = false
            }
        }
    }

    open fun refreshViewerState() {
        val pageController = this.pageController
        // The next indicator animation is only started when the indicator is not already visible.
        if (!pageController.nextIndicatorVisible) {
            pageController.startNextIndicatorAnimation()
        }

        if (!this.isComicMode) {
            // Related titles are loaded only in episode mode.
            this.viewModel.loadRelatedTitles()
        }

        // In trial mode the next episode is filled from the ad bundle's next episode id (null or 0
        // is none), but only when none is set yet. postValue delivers the value asynchronously on
        // the main thread.
        if (this.viewModel.isTrialMode) {
            val viewerViewModel: ViewerViewModel = this.viewModel
            val liveData = viewerViewModel.nextTitleLiveData
            if (liveData.value == null) {
                val detail = viewerViewModel.adsBundleLiveData.value as AdvertisementBundle?
                if (detail != null) {
                    // For example, an ad bundle episodeId of 42 posts NextEpisode(42, titleId,
                    // null, null), while 0 posts nothing.
                    val next = detail.episodeId?.takeIf { it != 0 }
                    if (next != null) {
                        liveData.postValue(NextEpisode(next, viewerViewModel.titleId, null, null))
                    }
                }
            }
        }
    }

    fun onPageChanged(
        pageIndex: Int,
        completed: Boolean
    ) {
        pageController.currentPageNum = pageIndex
        // The center indicator is shown for completed pages and removed from the layout (GONE)
        // otherwise.
        pageController.centerIndicatorViewVisibility = if (completed) View.VISIBLE else View.GONE

        // The end-page check comes first. If totalPageNum equals the pages-plus-ads count, such as
        // 22 for 20 pages and 2 ads, then index 22 only refreshes the viewer state, and the
        // read-log branch is not reached.
        if (pageIndex == pageController.totalPageNum) {
            this.refreshViewerState()
        } else if (this.isLastPage(pageIndex)) {
            // Store the read log of this episode in the background.
            val viewerViewModel: ViewerViewModel = this.viewModel
            // The read log is written on Dispatchers.IO in the application scope, so the write
            // does not depend on this fragment staying alive. MageApplication.instance must be
            // set, or the !! throws.
            val currentTimeMillis = System.currentTimeMillis()
            val logTitleId = viewerViewModel.titleId
            val context: Context = viewerViewModel.appContext
            val database = DatabaseProvider.get(context).database as PersistentDatabase
            val application = MageApplication.instance!!
            CoroutineLauncher.launch(
                application.applicationScope, Dispatchers.IO, 0,
                SaveReadLog(database, viewerViewModel.episodeId, logTitleId, currentTimeMillis, null), 2
            )
            BaseFragment.trackScreen(this, 34)

            if (this.isComicMode) {
                val viewerLastParams =
                    viewModel.buildDirectionParams(this.viewingDirection)
                if (viewerLastParams != null) {
                    logEvent(AnalyticsEvent.VIEWER_C_LAST, viewerLastParams)
                }
            } else {
                val viewerLastParams =
                    viewModel.buildDirectionParams(this.viewingDirection)
                if (viewerLastParams != null) {
                    logEvent(AnalyticsEvent.SV_VIEWER_LAST, viewerLastParams)
                }
            }

            // Single-sale reads only log an empty id list. Comic mode requests comic last-page
            // data unless in trial mode or without a comic id. Episode mode always requests
            // episode last-page data.
            if (this.isSingleSale) {
                logIdList(null)
            } else if (this.isComicMode) {
                if (!this.viewModel.isTrialMode) {
                    val comicViewModel: ViewerViewModel = this.viewModel
                    val lastPageComicId = comicViewModel.comicId
                    val mainLiveData = if (lastPageComicId != null) {
                        NetworkManager.request(
                            FetchViewerLastPage(lastPageComicId.toInt(), null),
                            ResponseMapper.comicLastPage
                        )
                    } else {
                        null
                    }
                    if (mainLiveData != null) {
                        // The observer is registered without a lifecycle owner, unlike the view
                        // observers in onViewCreated.
                        observeForever(mainLiveData, ViewerCallback(this, 26))
                    }
                }
            } else {
                val viewerViewModel2: ViewerViewModel = this.viewModel
                observeForever(
                    NetworkManager.request(
                        FetchEpisodeLastPage(viewerViewModel2.episodeId, null),
                        ResponseMapper.episodeLastPage
                    ),
                    ViewerCallback(this, 27)
                )
            }
        }
    }

    /** A tap on the page fades the page controller in, or out when it is shown. */
    open fun togglePageController() {
        pageController.startNextIndicatorAnimation()
    }

    open fun bindDirectionIndicator(indicator: ViewerDirectionIndicatorView) {
        // The indicator is only animated when the direction differs from the one shown last time.
        if (PrefsManager.prevViewerViewingDirection != this.viewingDirection.code) {
            indicator.direction = this.viewingDirection
            indicator.animateDirection(lifecycleScope)
            // The page controller is kept from showing while the indicator animates; the fade-out
            // end callback then runs the wrapped kind-12 action.
            pageController.enableToShow = false
            indicator.onFadeOutAnimationEnd = { ViewerLambda(this, 12).invoke() }
        }

        // The current code is stored whether or not the indicator animated, so the next viewer
        // compares against this one.
        PrefsManager.prevViewerViewingDirection = this.viewingDirection.code
    }

    fun hasSeriesId(): Boolean {
        // A null series id or any value of 0 or below counts as no series.
        return (seriesId ?: 0) > 0
    }

    open fun isLastPage(pageIndex: Int): Boolean {
        // The last content page index equals pages plus still ads. For example, 20 episode pages
        // and 2 ads make index 22 the last. With no detail or no pages loaded, only index 0
        // matches.
        val adsLength = this.episodeDetail?.stillAdvertisements?.size ?: 0
        val pagesLength = if (this.isComicMode) {
            this.comicPages?.size ?: 0
        } else {
            this.episodePages?.size ?: 0
        }

        return pageIndex == adsLength + pagesLength
    }

    fun hasPrevEpisode(): Boolean {
        // True only with a series id and the current episode found past the head of episodeList.
        // For a list of episodes 5, 7, 9: episode 7 is at index 1, so the result is true. Episode
        // 5 (index 0) and an absent episode (-1) give false.
        if (this.hasSeriesId()) {
            var index: Int? = null
            val list = this.episodeList
            if (list != null) {
                val i = list.indexOfFirst { this.episodeId == it.episodeId }
                if (i > 0) {
                    index = i
                }
            }
            return index != null
        }
        return false
    }

    fun hasNextEpisode(): Boolean {
        // Comic mode only checks the detail's comic id and episode id, and never the episode list.
        if (this.isComicMode) {
            val detail = episodeDetail
            if (detail?.comicId != null || detail?.episodeId != null) {
                return true
            }
        } else if (this.hasSeriesId()) {
            val size = this.episodeList?.size ?: 0
            var index: Int? = null
            val list = this.episodeList
            if (list != null) {
                val i = list.indexOfFirst { this.episodeId == it.episodeId }
                // The current episode must be neither missing nor last. In the list 5, 7, 9,
                // episode 9 has index 2, which is not below size - 1 = 2, so there is no next
                // episode.
                if (i >= 0 && i < size - 1) {
                    index = i
                }
            }
            if (index != null) {
                return true
            }
        } else {
            if (episodeDetail?.episodeId != null) {
                return true
            }
        }
        return false
    }

    fun setupAdView(adView: MaxAdView, devAdsLiveData: MutableLiveData<Boolean>) {
        // The size is 300 by 250 density-independent pixels, the MREC format, converted to pixels
        // for this context.
        val width = AppLovinSdkUtils.dpToPx(getContext(), 300)
        val height = AppLovinSdkUtils.dpToPx(getContext(), 250)
        adView.setLayoutParams(ConstraintLayout.LayoutParams(width, height))

        adView.setListener(AdViewListener(devAdsLiveData))
    }

    fun onAdShown(pageIndex: Int) {
        BaseFragment.trackScreen(this, 35)
        if (this.isComicMode) {
            // Both modes log the shown ad's page index under "ad" before reporting the view to the
            // server; the report's result is mapped to Unit and not used.
            logEvent(AnalyticsEvent.VIEWER_C_AD, mapOf("ad" to pageIndex))
        } else {
            logEvent(AnalyticsEvent.SV_VIEWER_AD, mapOf("ad" to pageIndex))
        }

        NetworkManager.request(AdvertisementViewReportCoroutine(pageIndex, this.titleId, null), ResponseMapper2.UNIT_OUTPUT)
    }

    fun logCompleted() {
        // Both modes log the completion event with the direction params, skipped when those are
        // null.
        BaseFragment.trackScreen(this, 38)

        if (this.isComicMode) {
            val viewerLastParams = viewModel.buildDirectionParams(this.viewingDirection)
            if (viewerLastParams != null) {
                logEvent(AnalyticsEvent.VIEWER_C_COMPLETED, viewerLastParams)
            }
        } else {
            val viewerLastParams = viewModel.buildDirectionParams(this.viewingDirection)
            if (viewerLastParams != null) {
                logEvent(AnalyticsEvent.SV_VIEWER_COMPLETED, viewerLastParams)
            }

            // Recommendation reads log an extra event in episode mode, but only when titleId is
            // non-zero.
            if (this.entrySource == EpisodeCategory.RECOMMEND) {
                val title = this.titleId
                if (title != 0) {
                    logEvent(AnalyticsEvent.RECOMMEND_VIEWER_LAST, mapOf("title" to title))
                }
            }
        }
    }

    fun onNextNavigation(byScrolling: Boolean) {
        if (this.isComicMode) {
            // In comic mode a next volume takes priority over a next episode, and either is
            // suppressed when titleId is 0. Only one event is logged, then the method returns.
            var volume = this.nextComic?.volume
            val seriesID = this.titleId
            if (seriesID == 0) {
                volume = null
            }

            if (volume != null) {
                val event = if (byScrolling) {
                    AnalyticsEvent.VIEWER_C_COMPLETED_SWIPE_NEXT_COMIC
                } else {
                    AnalyticsEvent.VIEWER_C_TOP_CLICK_NEXT_COMIC
                }
                logEvent(event, mapOf("title" to seriesID, "volume" to volume))
                return
            }

            val nextEpisodeId = this.nextEpisode?.episodeId
            val episode = if (this.titleId != 0) nextEpisodeId else null
            if (episode != null) {
                val event = if (byScrolling) {
                    AnalyticsEvent.VIEWER_C_COMPLETED_SWIPE_NEXT_EPISODE
                } else {
                    AnalyticsEvent.VIEWER_C_TOP_CLICK_NEXT_EPISODE
                }
                logEvent(event, mapOf("title" to this.titleId, "episode" to episode))
                return
            }
        } else {
            val episode: Pair<Int, Int>
            val list = this.episodeList
            // With a non-empty list, the entry after the current episode is the target. When the
            // current episode is last or missing, nothing is logged. For the list 5, 7, 9, episode
            // 7 targets 9 with its title id.
            if (list != null && !list.isEmpty()) {
                val size = this.episodeList?.size ?: 0
                val currentList = this.episodeList ?: return
                val i = currentList.indexOfFirst { this.episodeId == it.episodeId }
                val index = if (i >= 0 && i < size - 1) i else null
                if (index == null) {
                    return
                }
                episode = this.episodeList?.get(index + 1)?.let { Pair(it.episodeId, it.titleId) } ?: return
            } else {
                // Without a list, nextEpisode is used, and missing ids fall back to 0, which the
                // positivity check below rejects.
                episode = Pair(this.nextEpisode?.episodeId ?: 0, this.nextEpisode?.titleId ?: 0)
            }

            val nextEpisodeID = episode.first
            val nextTitleID = episode.second
            // An event is logged only when both the title id and the episode id are positive.
            if (nextTitleID > 0 && nextEpisodeID > 0) {
                val event = if (byScrolling) {
                    AnalyticsEvent.VIEWER_COMPLETED_SWIPE_NEXT
                } else {
                    AnalyticsEvent.VIEWER_TOP_CLICK_NEXT
                }
                logEvent(event, mapOf("title" to nextTitleID, "episode" to nextEpisodeID))
            }
        }
    }

    fun onPrevNavigation(byScrolling: Boolean) {
        val episode: Pair<Int, Int>
        val list = this.episodeList
        // This mirrors onNextNavigation, but backwards. The current episode must be past index 0,
        // so in the list 5, 7, 9, episode 7 targets 5, and episode 5 logs nothing.
        if (list != null && !list.isEmpty()) {
            val currentList = this.episodeList ?: return
            val i = currentList.indexOfFirst { this.episodeId == it.episodeId }
            val index = if (i > 0) i else null
            if (index == null) {
                return
            }
            episode = this.episodeList?.get(index - 1)?.let { Pair(it.episodeId, it.titleId) } ?: return
        } else {
            episode = Pair(this.prevEpisode?.episodeId ?: 0, this.prevEpisode?.titleId ?: 0)
        }

        val prevEpisodeID = episode.first
        val prevTitleID = episode.second
        if (prevTitleID > 0 && prevEpisodeID > 0) {
            // Comic mode computes the target but never logs a previous-episode event.
            if (this.isComicMode) {
                return
            }
            val event = if (byScrolling) {
                AnalyticsEvent.VIEWER_TOP_SWIPE_PREV
            } else {
                AnalyticsEvent.VIEWER_TOP_CLICK_PREV
            }
            logEvent(event, mapOf("title" to prevTitleID, "episode" to prevEpisodeID))
        }
    }

    /**
     * Stores the read position of the comic, capped at the number of pages and ads.
     */
    fun saveComicReadPosition(pageNum: Int) {
        // The page is capped at pages plus ads. For example, with 30 pages and 2 ads, page 35 is
        // stored as 32 and page 10 stays 10.
        val pageCount = this.comicPages?.size ?: 0
        val adsLength = this.episodeDetail?.stillAdvertisements?.size ?: 0
        val lastPage = pageCount + adsLength
        val readPage = if (lastPage < pageNum) lastPage else pageNum
        val viewerViewModel: ViewerViewModel = this.viewModel
        val isTrial = viewerViewModel.isTrialMode
        val savedComicId = viewerViewModel.comicId
        // Outside trial mode, the capped page and the time are saved. In trial mode, a null page
        // is saved with the time. Without a comic id, nothing is written. Either write runs on
        // Dispatchers.IO in the application scope.
        if (!isTrial) {
            if (savedComicId != null) {
                val currentTimeMillis = System.currentTimeMillis()
                val savedTitleId = viewerViewModel.titleId
                val context: Context = viewerViewModel.appContext
                val database = DatabaseProvider.get(context).database as PersistentDatabase
                MageApplication.instance!!.applicationScope.launch(
                    Dispatchers.IO,
                    block = SaveComicReadPosition(database, savedComicId.toInt(), savedTitleId, readPage, currentTimeMillis, null)
                )
            }
        } else if (savedComicId != null) {
            val currentTimeMillis = System.currentTimeMillis()
            val savedTitleId = viewerViewModel.titleId
            val context: Context = viewerViewModel.appContext
            val database = DatabaseProvider.get(context).database as PersistentDatabase
            MageApplication.instance!!.applicationScope.launch(
                Dispatchers.IO,
                block = SaveComicReadPosition(database, savedComicId.toInt(), savedTitleId, null, currentTimeMillis, null)
            )
        }
    }

    /**
     * The casts assume the types the lazies produce. episodeId casts to a non-null Number, so a
     * null value makes it throw.
     */
    val seriesId: Int?
        get() = seriesIdLazy.value as Int?

    val episodeId: Int
        get() = (episodeIdLazy.value as Number).toInt()

    val comicId: Int?
        get() = comicIdLazy.value as Int?

    val isComicMode: Boolean
        get() = (comicId ?: 0) > 0

    val readStartPage: Int
        get() {
            val args = arguments
            // Defaults to page 1 when there are no arguments or no "page" key, so numbering starts
            // at 1.
            return (if (args == null) 1 else args.getInt("page", 1))
        }

    val entrySource: EpisodeCategory
        get() = entrySourceLazy.value as EpisodeCategory

    val isSingleSale: Boolean
        get() = isSingleSaleLazy.value as Boolean

    val isSeriesViewerMode: Boolean
        get() = isSeriesViewerLazy.value as Boolean

    companion object {

        @JvmStatic
        fun showSupportDialog(
            fragment: BaseViewerFragment,
            titleId: Int,
            episodeId: Int,
            magazineCategory: Int,
            episodeTitle: String,
            supportStatus: ApplicationState?,
            singleSaleEnabled: Int?,
            event: AnalyticsEvent
        ) {
            // The event is logged even when there is no dialog host. The comment screen itself is
            // only pushed when a host exists.
            fragment.logEvent(event, mapOf("title" to titleId, "episode" to episodeId))

            val host = fragment.dialogHost
            if (host != null) {
                // A null status is sent as NOT_APPLICABLE. The status is stored by ordinal, so the
                // receiving screen's reading depends on the enum's declaration order.
                val status = supportStatus ?: ApplicationState.NOT_APPLICABLE
                val args = Bundle()
                args.putInt("episode_id", episodeId)
                args.putInt("title_id", titleId)
                args.putInt("magazine_category", magazineCategory)
                args.putString("episode_title", episodeTitle)
                args.putInt("support_status", status.ordinal)
                // The single-sale flag is only put into the bundle when known, so the receiver can
                // tell an absent value from a given one.
                if (singleSaleEnabled != null) {
                    args.putInt("single_sale_enabled", singleSaleEnabled)
                }
                val f = CommentFragment()
                f.arguments = args
                FragmentNavigator.push(host, f, false, false, 6)
            }
        }

        @JvmStatic
        fun toComicPageItems(comicPages: Array<ComicPage>): Array<Page> {
            var items = arrayOf<Page>()
            for (page in comicPages) {
                items += Page(page.imageUrl, page.index, null)
            }
            return items
        }

        @JvmStatic
        fun logIdList(viewedEpisodes: Array<Int>?) {
            // A null array becomes an empty string, and ids are joined by commas: ids 3 and 5 give
            // "3,5". The tracker is flushed right after the dimension is set.
            val ids: String = if (viewedEpisodes != null) viewedEpisodes.joinToString(",") else ""
            AnalyticsTracker.setDimension(1, 21, ids)
            AnalyticsTracker.flush()
        }
    }
}
