/*
 * Hosts a horizontally paged viewer for either comic pages or episode pages. Views are bound by
 * hand into a ViewerBinding, and the pager, the page controller and the direction indicator are
 * then reached through casts of its fields. The base class delivers data through callbacks. Most
 * of them either rebuild the whole HorizontalViewerAdapter through refreshViewer or change the
 * info page or support item of the adapter already in place. refreshViewer waits until pages,
 * support status, title and episode detail are all present. It then swaps the adapter, moves
 * listeners from the old adapter to the new one and restores the page. The orientation stored in
 * initialPage chooses the page mode, and an orientation change triggers a rebuild.
 */
package app.viewer.horizontal

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.comic.model.AdvertisementBundle
import app.comic.model.ApplicationState
import app.comic.model.FavoriteState
import app.comic.model.PreviousEpisode
import app.comic.model.PageMode
import app.comic.model.NextComic
import app.comic.model.NextEpisode
import app.comic.model.FavoriteShareInfo as PageInfo
import app.comic.model.ScrollDirection
import app.comic.model.StatusMessage
import app.comic.model.ToggleState
import com.calvotor.mage2.generated.model.ViewerRecommendation
import app.prefs2.PrefsManager
import d6.HorizontalViewerAdapter
import app.viewer2.BaseViewerFragment
import app.viewer2.adapter.ViewerAdapter
import app.viewer.model.ApplicableResult
import app.viewer3.ViewerBinding
import com.facebook.appevents.EnumUtils
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.ComicPage
import com.calvotor.mage2.generated.model.EpisodePage
import com.calvotor.mage2.ui.viewer.common.views.PageController
import com.calvotor.mage2.ui.viewer.common.views.TutorialView
import com.calvotor.mage2.ui.viewer.common.views.ViewerDirectionIndicatorView
import com.calvotor.mage2.ui.viewer.horizontal.views.HorizontalViewerViewPager

class HorizontalViewerFragment : BaseViewerFragment() {

    @JvmField
    val viewerType = ScrollDirection.HORIZONTAL

    @JvmField
    var binding: ViewerBinding? = null

    /**
     * Throws if binding is null or the pager has no HorizontalViewerAdapter, so callers check that
     * the pager's adapter is non-null before reaching it.
     */
    val viewerAdapter: HorizontalViewerAdapter
        get() = (binding!!.holder as HorizontalViewerViewPager).adapter as HorizontalViewerAdapter

    @JvmField
    var pendingPageIndex: Int = 0
    @JvmField
    var savedPageIndex: Int = 0
    @JvmField
    var isAdLoaded: Boolean = false
    @JvmField
    var adLoadCount: Int = 0
    /**
     * When true, the next center tap only starts the next-indicator animation and clears this flag
     * instead of toggling the controller.
     */
    @JvmField
    var pendingClose: Boolean = false

    /**
     * Kept so refreshViewer can unregister the previous handler before adding a new one; without
     * this, each rebuild would stack another page change listener.
     */
    private var pageChangeHandler: PageChangeHandler? = null

    override val pageController: PageController
        get() = binding!!.tertiary as PageController

    /**
     * Maps the pager position to the item's cursor(), so this is a page number in the item's terms
     * rather than the raw pager position.
     */
    override val currentPageIndex: Int
        get() = viewerAdapter.pages[(binding!!.holder as HorizontalViewerViewPager).currentItem].cursor()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_viewer_horizontal, container, false)
        // Tracks the view being looked up, so the exception below names whichever required child
        // was missing first.
        var missingId = R.id.directionIndicator
        val directionIndicator = ViewBindings.findChildViewById<View>(rootView, R.id.directionIndicator) as ViewerDirectionIndicatorView?
        if (directionIndicator != null) {
            missingId = R.id.pageController
            val controller = ViewBindings.findChildViewById<View>(rootView, R.id.pageController) as PageController?
            if (controller != null) {
                missingId = R.id.tutorialView
                val tutorialView = ViewBindings.findChildViewById<View>(rootView, R.id.tutorialView) as TutorialView?
                if (tutorialView != null) {
                    missingId = R.id.viewerPager
                    val viewerPager = ViewBindings.findChildViewById<View>(rootView, R.id.viewerPager) as HorizontalViewerViewPager?
                    if (viewerPager != null) {
                        val layout = rootView as ConstraintLayout
                        binding = ViewerBinding(layout, directionIndicator, controller, tutorialView, viewerPager, 6)
                        return layout
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()

        ((binding!!.holder as HorizontalViewerViewPager).adapter as? ViewerAdapter)?.let {
            detachListeners(it)
        }

        (binding!!.holder as HorizontalViewerViewPager).adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stores the current orientation so onConfigurationChanged and refreshViewer can compare
        // against it and choose a page mode.
        initialPage = resources.configuration.orientation

        (binding!!.holder as HorizontalViewerViewPager).onTapCenter = {
            togglePageController()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Read before the super call so the comparison uses the value from before this change.
        val prevOrientation = initialPage
        super.onConfigurationChanged(newConfig)

        // Only an actual orientation change rebuilds; other configuration changes leave the pager
        // alone. For example, portrait to landscape rebuilds with PageMode.LANDSCAPE.
        newConfig.orientation.takeIf { it != prevOrientation }?.let {
            // Save the orientation for `refreshViewer()`.
            initialPage = it

            if ((binding!!.holder as HorizontalViewerViewPager).adapter == null) return

            // The current page is read from the old adapter before refreshViewer replaces it, so
            // the same page is shown in the new layout.
            refreshViewer(currentPageIndex)
            viewerAdapter.notifyDataSetChanged()
        }
    }

    override fun showComicPages(comicPages: Array<ComicPage>) {
        refreshViewer(readStartPage)
    }

    override fun showEpisodePages(episodePages: Array<EpisodePage>) {
        refreshViewer(readStartPage)
    }

    override fun showAdditionalEpisodePages(episodePages: Array<EpisodePage>) {
        if ((binding!!.holder as HorizontalViewerViewPager).adapter == null) return

        // Swaps the episode items and rebuilds pages on the existing adapter, keeping its
        // listeners and pager binding instead of creating a new adapter.
        val episodeItems = toEpisodePageItems(episodePages)

        viewerAdapter.run {
            val hasPrev = hasPrevEpisode()
            val hasNext = hasNextEpisode()
            this.episodes = episodeItems
            this.rebuildPages(hasPrev, hasNext)
        }
    }

    override fun showPageInfo(pageInfo: PageInfo?) {
        if ((binding!!.holder as HorizontalViewerViewPager).adapter == null) return

        viewerAdapter.run {
            viewerState = pageInfo
            // The left holder is refreshed only when an info page exists, but the data set is
            // notified in either case.
            findInfoPage()?.let { updateLeftHolder() }
        }

        viewerAdapter.notifyDataSetChanged()
    }

    override fun showPageData(favoriteStatus: FavoriteState) {
        if ((binding!!.holder as HorizontalViewerViewPager).adapter == null) return

        viewerAdapter.findInfoPage()?.let {
            it.favoriteStatus = favoriteStatus
            viewerAdapter.updateLeftHolder()
        }

        viewerAdapter.notifyDataSetChanged()
    }

    override fun showPrevEpisode(prevEpisode: PreviousEpisode) {}

    override fun showNextEpisode(nextEpisode: NextEpisode) {
        if ((binding!!.holder as HorizontalViewerViewPager).adapter == null) return

        viewerAdapter.run {
            // Stored on the adapter even when no info page exists yet, so a later rebuild of that
            // page can use it.
            viewerSettings = nextEpisode

            // Update the info item
            findInfoPage()?.let {
                it.nextEpisode = nextEpisode
                updateLeftHolder()
            }
        }
    }

    override fun showPrevComic(prevComic: StatusMessage) {}

    override fun showNextComic(nextComic: NextComic) {
        if ((binding!!.holder as HorizontalViewerViewPager).adapter == null) return

        viewerAdapter.run {
            viewerTheme = nextComic

            // Update the info item
            findInfoPage()?.let {
                it.nextComic = nextComic
                updateLeftHolder()
            }
        }
    }

    override fun showSupportStatus(prevStatus: ApplicationState?, newStatus: ApplicationState) {
        // The first status delivery builds the whole viewer; later ones only patch the existing
        // support item.
        if (prevStatus == null) {
            refreshViewer(readStartPage)
            return
        }

        if ((binding!!.holder as HorizontalViewerViewPager).adapter == null) return

        viewerAdapter.run {
            // Look for the support status item
            val statusItem = pages.firstOrNull { it is ApplicableResult } as? ApplicableResult ?: return@run

            statusItem.status = newStatus
            // Rebinds the support view in place rather than notifying the whole adapter.
            rightHolder?.support?.bindState(statusItem)
        }
    }

    override fun showLoadingIndicator() {
        refreshViewer(readStartPage)
    }

    override fun showEpisodeDetail(viewerMiscellaneousEntity: AdvertisementBundle) {
        refreshViewer(readStartPage)
    }

    override fun onDataLoaded() {
        refreshViewer(readStartPage)
    }

    /**
     * Returns without change unless pages, a support status, a title and episode detail are all
     * available. When the series id is present, the episode list must also be loaded. Comic mode
     * always supplies NOT_APPLICABLE as support, so only its pages can block it.
     */
    fun refreshViewer(currentPageIndex: Int) {
        // Early return if essential data is missing.
        val pages = (if (isComicMode) comicPages?.let { toComicPageItems(it) } else episodePages?.let { toEpisodePageItems(it) }) ?: return
        val support = (if (isComicMode) ApplicationState.NOT_APPLICABLE else supportStatus) ?: return

        if (hasSeriesId().not() || episodeList != null) {
            val title = title ?: return
            val detail = episodeDetail ?: return

            // Anything other than landscape is treated as portrait.
            val initial = if (initialPage == Configuration.ORIENTATION_LANDSCAPE) {
                PageMode.LANDSCAPE
            } else {
                PageMode.PORTRAIT
            }

            // Initialize pager adapter; the replaced one keeps no listeners, as in onDestroyView.
            ((binding!!.holder as HorizontalViewerViewPager).adapter as? ViewerAdapter)?.let { detachListeners(it) }
            // Converts the episode's comment flag into a ToggleState; it is null while episode
            // data is not loaded.
            val viewToggle = EnumUtils.fromCode(viewModel.episodeModelSource.value?.data?.enableEpisodeComment, ToggleState.values()) as ToggleState?
            HorizontalViewerAdapter(
                isComicMode,
                viewModel.isTrialViewType(),
                initial,
                pages,
                detail,
                support,
                title.magazineCategory,
                isSeriesViewerMode,
                viewToggle,
                viewLifecycleOwner,
                maxAdView1,
                viewModel.mrecDevAdLiveData,
                maxAdView2,
                viewModel.mrecDevAd2LiveData,
                viewModel.episodeModelSource.value?.data?.scrambleSeed,
                viewModel.genreList.filterIsInstance<ViewerRecommendation>()
            ).apply {
                // Inject into the view pager.
                (binding!!.holder as HorizontalViewerViewPager).adapter = this

                // Rebuild internal pages
                rebuildPages(hasPrevEpisode(), hasNextEpisode())

                // Attach viewer listeners.
                attachListeners(this)

                // Update the info item.
                viewerSettings = nextEpisode
                // These updates repeat showNextEpisode, showNextComic, showPageInfo and
                // showPageData so the new adapter reflects state that arrived before it existed.
                // They run after rebuildPages because the info page only exists once pages are
                // built.
                findInfoPage()?.let {
                    it.nextEpisode = viewerSettings
                    updateLeftHolder()
                }
                viewerTheme = nextComic
                findInfoPage()?.let {
                    it.nextComic = viewerTheme
                    updateLeftHolder()
                }
                viewerState = pageInfo
                findInfoPage()?.let { updateLeftHolder() }
                imageInfo?.let { status ->
                    findInfoPage()?.let {
                        it.favoriteStatus = status
                        updateLeftHolder()
                    }
                }
            }

            // Observe position changes.
            pageChangeHandler?.let { (binding!!.holder as HorizontalViewerViewPager).removeOnPageChangeListener(it) }
            // The old handler is removed first so only one handler observes the pager.
            pageChangeHandler = PageChangeHandler(this).also {
                (binding!!.holder as HorizontalViewerViewPager).addOnPageChangeListener(it)
            }

            (binding!!.holder as HorizontalViewerViewPager).requestToHideIndicator = {
                (binding!!.secondary as ViewerDirectionIndicatorView).hide()
            }

            (binding!!.holder as HorizontalViewerViewPager).requestToNextEpisode = {
                viewModel.goToNextEpisode(viewLifecycleOwner)
                onNextNavigation(false)
            }

            // Restore the current position.
            showPage(currentPageIndex)

            // Show the direction indicator if needed.
            (binding!!.secondary as ViewerDirectionIndicatorView).takeIf {
                (isComicMode && PrefsManager.isViewerComicTutorialViewed())
                    || (!isComicMode && PrefsManager.isViewerTutorialViewed())
            }?.let { bindDirectionIndicator(it) }

            // Page controls are set up after the adapter exists, since the next page id comes from
            // it.
            setupPageControls(viewerAdapter.getNextPageId())

            // The parameter here is the requested page, while this.currentPageIndex is the page
            // now shown. When the shown page equals the controller's total, onPageChanged is
            // called directly with false.
            if (this.currentPageIndex == pageController.totalPageNum) {
                onPageChanged(currentPageIndex, false)
            }
        }
    }

    /**
     * When pendingClose is set, a tap only makes sure the next indicator is animating; it never
     * hides the controller.
     */
    override fun togglePageController() {
        if (!pendingClose) {
            super.togglePageController()
        } else {
            // Only reveal the controller once instead of toggling it.
            val controller = pageController
            if (!controller.nextIndicatorVisible) {
                controller.startNextIndicatorAnimation()
            }
            pendingClose = false
        }
    }

    /**
     * If the adapter has no position for pageNum, the pager stays where it is.
     */
    override fun showPage(pageNum: Int) {
        // Compute the adapter position; `null` means it's not found.
        val position = viewerAdapter.findPageIndexForPosition(pageNum) ?: return

        // Scroll to the page.
        (binding!!.holder as HorizontalViewerViewPager).currentItem = position
    }

    /**
     * Page numbers are returned unchanged; moving between pages is left to the pager.
     */
    override fun getPrevPage(pageNum: Int) = pageNum

    override fun getNextPage(pageNum: Int) = pageNum

    override val viewingDirection: ScrollDirection get() = viewerType

    /**
     * The last page number is the page count plus video ads, minus one in landscape unless the
     * current item counts a single page. For example, 20 episode pages with 2 video ads in
     * landscape give 20 + 2 − 1 = 21; if the current item has a count of 1, it is 22.
     */
    override fun isLastPage(currentPage: Int): Boolean {
        val addY = when {
            viewerAdapter.currentPage?.getCount() == 1 -> 0
            initialPage == Configuration.ORIENTATION_LANDSCAPE -> 1
            else -> 0
        }
        // The number of video advertisements in the episode detail, or 0 when the detail or list
        // is missing.
        val addX = episodeDetail?.videoAdvertisements?.size ?: 0
        val maxPageNum = when {
            isComicMode -> comicPages?.size ?: 0
            else -> episodePages?.size ?: 0
        } + addX - addY
        return currentPage == maxPageNum
    }
}
