/*
 * Runs a vertically scrolling page viewer: it builds a VerticalViewerAdapter over a
 * VerticalViewerRecyclerView from page, status and episode data held by BaseViewerFragment. Most
 * data callbacks rebuild everything through rebuildViewer, which quietly does nothing until all
 * required data has arrived. Smaller updates change fields on the current adapter and its
 * last-page item in place. The binding is set in onCreateView and cleared in onDestroyView, so
 * every binding!! access, including the overridden properties, must happen between those two
 * calls. initialPage holds the last seen screen orientation so that a rotation can save the scroll
 * anchor and then rebuild.
 */
package viewer.vertical

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import com.amazon.aps.ads.util.adview.VerticalViewerPinchListener
import com.calvotor.mage2.app.MageApplication
import com.facebook.appevents.EnumUtils
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.ComicPage
import com.calvotor.mage2.generated.model.EpisodePage
import com.calvotor.mage2.ui.common.views.SwipeVerticalLayoutManager
import com.calvotor.mage2.ui.viewer.common.views.PageController
import com.calvotor.mage2.ui.viewer.common.views.TutorialView
import com.calvotor.mage2.ui.viewer.common.views.ViewerDirectionIndicatorView
import com.calvotor.mage2.ui.viewer.vertical.views.VerticalViewerMultiFingerDetectLayout
import com.calvotor.mage2.ui.viewer.vertical.views.VerticalViewerRecyclerView
import app.ui.binding.FragmentProfileBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.purchase.SwitchLambda
import app.prefs2.PrefsManager
import app.common.sliceFrom
import app.viewer.vertical.autoScroll
import app.viewer.vertical.VerticalViewerAdapter
import app.viewer2.adapter.ViewerAdapter
import app.viewer2.BaseViewerFragment
import app.viewer.model.AdBannerItem
import app.viewer.model.AdItem
import app.viewer.model.ApplicableResult
import app.viewer.model.BannerItem
import app.viewer.model.LastPageItem
import app.viewer.model.ViewerListItem
import app.comic.model.AdvertisementBundle
import app.comic.model.ApplicationState
import app.comic.model.EnableState
import app.comic.model.FavoriteShareInfo
import app.comic.model.FavoriteState
import app.comic.model.NextComic
import app.comic.model.NextEpisode
import app.comic.model.PreviousEpisode as PrevEpisode
import app.comic.model.ScrollDirection
import app.comic.model.StatusMessage
import app.comic.model.ToggleState
import app.comic.model.ViewState
import viewtype.isNoIndicatorType

/**
 * ViewerFragment - Vertical Direction
 */
class VerticalViewerFragment : BaseViewerFragment() {

    /* ------ Views ------ */
    var binding: FragmentProfileBinding? = null

    /* ------ Variables ------ */

    val direction: ScrollDirection = ScrollDirection.VERTICAL

    /* ------ ViewerAdapter ------ */

    val viewerAdapter: VerticalViewerAdapter
        get() = (binding!!.recyclerView as VerticalViewerRecyclerView).adapter as VerticalViewerAdapter

    /* ------ Override / Implementation ------ */

    override val pageController: PageController get() = binding!!.pageController as PageController

    /**
     * Reads the position that showPage writes, so the base class sees the same zero-based index
     * that the recycler view tracks.
     */
    override val currentPageIndex: Int get() = (binding!!.recyclerView as VerticalViewerRecyclerView).currentItemIndex

    override val viewingDirection: ScrollDirection get() = direction

    /* ------ Show Data ------ */

    override fun showComicPages(comicPages: Array<ComicPage>) {
        // The array argument is not used; rebuildViewer reads comicPages or episodePages from
        // base-fragment state instead, so the pages must already be stored there.
        rebuildViewer(readStartPage)
    }

    override fun showEpisodePages(episodePages: Array<EpisodePage>) {
        rebuildViewer(readStartPage)
    }

    /**
     * Replaces the current adapter's whole item list without building a new adapter or layout
     * manager; it returns quietly when no adapter has been set yet.
     */
    override fun showAdditionalEpisodePages(episodePages: Array<EpisodePage>) {
        val adapter = (binding!!.recyclerView as VerticalViewerRecyclerView).adapter ?: return

        val contentsList = toEpisodePageItems(episodePages)
        adapter as VerticalViewerAdapter

        // Restarted at 0 so the first banner's slice of extraItems starts at the beginning; the
        // first banner then moves it by 3, so with both banners shown the second slice starts at
        // index 3.
        adapter.adIndex = 0

        val items = mutableListOf<ViewerListItem>()

        // Item order is: video ads, one BannerItem per page, the applicability result, still ads,
        // up to two ad banners, and finally the last-page item.
        items += run {
            val items = mutableListOf<ViewerListItem>()
            val episodeDetail = adapter.episodeDetail
            episodeDetail.videoAdvertisements?.forEach { ad ->
                items += AdItem(
                    ad.id,
                    ad.imageUrl,
                    ad.buttonText,
                    ad.displayType,
                    ad.url,
                    ad.imageLinkPositionList,
                    0
                )
            }

            contentsList.forEach { page ->
                items += BannerItem(page, adapter.commentCount)
            }

            // The applicability row is added only outside series mode and only when the adapter's
            // state is not NOT_APPLICABLE.
            if (!adapter.isSeriesMode && adapter.appState != ApplicationState.NOT_APPLICABLE) {
                val status = adapter.appState

                // The enable state is looked up from episodeDetail.pointBalance through
                // EnumUtils.fromCode, and DISABLE is used when the lookup yields null.
                items += ApplicableResult(
                    status,
                    0,
                    magazineCategory = adapter.magazineCategory,
                    episodeCommentEnableState = EnumUtils.fromCode(episodeDetail.pointBalance, EnableState.values()) ?: EnableState.DISABLE
                )
            }

            episodeDetail.stillAdvertisements?.forEach { ad ->
                items += AdItem(
                    ad.id,
                    ad.imageUrl,
                    ad.buttonText,
                    ad.displayType,
                    ad.url,
                    ad.imageLinkPositionList,
                    0
                )
            }

            if (!adapter.isSeriesMode &&
                episodeDetail.viewStillAdvertisement == ViewState.VIEW
            ) {
                val extraItems = adapter.extraItems
                val list = extraItems?.let { sliceFrom(adapter.adIndex, it) }
                // The index moves only when this first banner is added, so if it is skipped the
                // second banner's slice also starts at 0.
                adapter.adIndex += 3
                items += AdBannerItem(
                    0,
                    adView = adapter.mrecAdView1,
                    adLiveData = adapter.mrecAdLiveData1,
                    adList = list
                )
            }

            if (!adapter.isSeriesMode &&
                episodeDetail.viewVideoAdvertisement == ViewState.VIEW
            ) {
                val extraItems = adapter.extraItems
                val list = extraItems?.let { sliceFrom(adapter.adIndex, it) }
                items += AdBannerItem(
                    0,
                    adView = adapter.mrecAdView2,
                    adLiveData = adapter.mrecAdLiveData2,
                    adList = list
                )
            }

            // Always appended last; findLastPageItem later finds this object so that navigation,
            // favorite and page info can be updated in place.
            items += LastPageItem(
                0,
                isComic = adapter.isComic,
                isLastPage = adapter.isLastPage,
                toggleState = adapter.toggleState,
                isTrial = adapter.isTrial,
                nextEpisode = adapter.nextEpisode,
                nextComic = adapter.nextComic,
                pageInfo = adapter.pageInfo,
                episodeDetail = adapter.episodeDetail
            )

            items
        }
        adapter.items = items
        // A full refresh is needed because the list object was replaced, not edited.
        adapter.notifyDataSetChanged()
    }

    override fun onDataLoaded() {
        rebuildViewer(readStartPage)
    }

    /**
     * The value is stored on the adapter as well as on the last-page item, so a last-page item
     * built later from adapter fields also gets it.
     */
    override fun showNextComic(nextComic: NextComic) {
        with(binding!!) {
            (recyclerView as VerticalViewerRecyclerView).adapter ?: return

            with(viewerAdapter) {
                this.nextComic = nextComic
                // When no last-page item exists, only the adapter field changes and nothing is
                // redrawn.
                findLastPageItem()?.let {
                    it.nextComic = nextComic
                    updateLastPage()
                }
            }
        }
    }

    /**
     * Works like showNextComic, but for the next episode.
     */
    override fun showNextEpisode(nextEpisode: NextEpisode) {
        with(binding!!) {
            (recyclerView as VerticalViewerRecyclerView).adapter ?: return

            with(viewerAdapter) {
                this.nextEpisode = nextEpisode
                findLastPageItem()?.let {
                    it.nextEpisode = nextEpisode
                    updateLastPage()
                }
            }
        }
    }

    override fun showPrevComic(prevComic: StatusMessage) {

    }

    override fun showPrevEpisode(prevEpisode: PrevEpisode) {

    }

    /**
     * A null previous status means the viewer was likely never built, because in episode mode
     * rebuildViewer returns while supportStatus is missing, so a full rebuild is done.
     */
    override fun showSupportStatus(previousStatus: ApplicationState?, newStatus: ApplicationState) {
        with(binding!!) {
            if (previousStatus == null) {
                rebuildViewer(readStartPage)
                return
            }

            (recyclerView as VerticalViewerRecyclerView).adapter ?: return

            with(viewerAdapter) {
                // Otherwise only the existing applicability row is changed and redrawn; if the
                // list has no such row, nothing happens.
                val applicableResult = items.firstOrNull { it is ApplicableResult } as? ApplicableResult ?: return
                applicableResult.apply {
                    status = newStatus
                }
                notifyItemChanged(items.indexOf(applicableResult))
            }
        }
    }

    override fun showLoadingIndicator() {
        rebuildViewer(readStartPage)
    }

    override fun showEpisodeDetail(viewerMiscellaneousEntity: AdvertisementBundle) {
        rebuildViewer(readStartPage)
    }

    /**
     * The favorite state goes onto the last-page item, and then the whole adapter is refreshed
     * even when no last-page item was found.
     */
    override fun showPageData(favoriteStatus: FavoriteState) {
        with(binding!!) {
            (recyclerView as VerticalViewerRecyclerView).adapter ?: return

            with(viewerAdapter) {
                findLastPageItem()?.let {
                    it.favoriteStatus = favoriteStatus
                    updateLastPage()
                }
            }
            viewerAdapter.notifyDataSetChanged()
        }
    }

    override fun showPageInfo(pageInfo: FavoriteShareInfo?) {
        with(binding!!) {
            (recyclerView as VerticalViewerRecyclerView).adapter ?: return
            with(viewerAdapter) {
                // this@with resolves to the innermost with receiver, the adapter, so this sets the
                // adapter's pageInfo and not a binding field.
                this@with.pageInfo = pageInfo
                findLastPageItem()?.let { updateLastPage() }
            }
            viewerAdapter.notifyDataSetChanged()
        }
    }

    /* ------ Handle configuration change ------ */

    override fun onConfigurationChanged(newConfig: Configuration) {
        // initialPage holds the orientation recorded in onViewCreated or at the previous rotation;
        // it is read before super runs so the comparison uses the old value.
        val orientation = initialPage
        super.onConfigurationChanged(newConfig)

        if (orientation != newConfig.orientation) {
            initialPage = newConfig.orientation

            (binding!!.recyclerView as VerticalViewerRecyclerView).adapter ?: return

            // keep the current scroll position so it can be restored after the rebuild
            val recyclerView = binding!!.recyclerView as VerticalViewerRecyclerView
            // Set only while still 0, so a value saved earlier survives repeated rotations; for
            // example, item index 4 is saved as 4.5.
            if (recyclerView.savedScrollPosition == 0.0f) {
                recyclerView.savedScrollPosition = recyclerView.currentItemIndex + 0.5f
            }
            val manager = recyclerView.layoutManager as? LinearLayoutManager
            if (manager != null) {
                val position = manager.findFirstVisibleItemPosition()
                val anchorView = manager.findViewByPosition(position)
                // The zero-height check avoids a division by zero; for example, top -300 with
                // height 1200 gives a ratio of -0.25, a quarter of the item scrolled off the top.
                if (anchorView != null && anchorView.measuredHeight != 0) {
                    recyclerView.scrollTargetPosition = position
                    recyclerView.scrollOffsetRatio = anchorView.top.toFloat() / anchorView.measuredHeight
                }
            }

            // rebuildViewer expects a one-based page number and subtracts 1 in showPage, so adding
            // 1 keeps the current item.
            rebuildViewer(currentPageIndex + 1)
        }
    }

    /**
     * Throws away and recreates the adapter and layout manager from the fragment's stored state,
     * then restores navigation, page controls and tutorial handling; any missing prerequisite
     * makes it return before the views are touched.
     */
    private fun rebuildViewer(initialIndex: Int) {
        val pageItems = when (isComicMode) {
            true -> toComicPageItems(comicPages ?: return)
            false -> toEpisodePageItems(episodePages ?: return)
        }

        // Comic mode never shows an applicability row, so it uses NOT_APPLICABLE; episode mode
        // must wait for a real status.
        val supportStatus = when (isComicMode) {
            true -> ApplicationState.NOT_APPLICABLE
            false -> supportStatus ?: return
        }

        // Viewers tied to a series wait until the episode list is loaded.
        if (hasSeriesId() && episodeList == null)
            return
        val magazineInfo = title ?: return
        val episodeDetail = episodeDetail ?: return

        // Can be null when no episode data is loaded or the code matches no ToggleState.
        val toggleState = EnumUtils.fromCode(viewModel.episodeModelSource.value?.data?.enableEpisodeComment, ToggleState.values())

        with(binding!!) {
            val recyclerView = recyclerView as VerticalViewerRecyclerView
            val tutorialView = tutorialView as TutorialView
            val directionIndicator = directionIndicator as ViewerDirectionIndicatorView

            // Zoom is reset first so the new adapter does not start at a scale left from the old
            // content.
            recyclerView.resetScale()

            // The replaced adapter keeps no listeners, as in onDestroyView.
            (recyclerView.adapter as? ViewerAdapter)?.let { detachListeners(it) }
            // Each rebuild creates a fresh adapter, so any state held by the old one is lost
            // unless it is copied again below.
            recyclerView.adapter = VerticalViewerAdapter(
                isComicMode,
                viewModel.isTrialViewType(),
                pageItems,
                episodeDetail,
                supportStatus,
                magazineInfo.magazineCategory,
                isSeriesViewerMode,
                toggleState,
                viewLifecycleOwner,
                mrecAdView1 = maxAdView1,
                mrecAdLiveData1 = viewModel.mrecDevAdLiveData,
                mrecAdView2 = maxAdView2,
                mrecAdLiveData2 = viewModel.mrecDevAd2LiveData,
                commentCount = viewModel.episodeModelSource.value?.data?.episodeCommentCount,
                genreList = viewModel.genreList
            )

            // When a neighbouring episode exists, the swipe callback loads it and reports the
            // navigation; null means there is no episode in that direction.
            val start = if (hasPrevEpisode()) {
                // previous episode
                {
                    viewModel.goToPreviousEpisode(viewLifecycleOwner)
                    onPrevNavigation(true)
                }
            } else null

            val end = if (hasNextEpisode()) {
                // next episode
                {
                    viewModel.goToNextEpisode(viewLifecycleOwner)
                    onNextNavigation(true)
                }
            } else null

            // Over-scrolling past the top or bottom is allowed only when a matching callback
            // exists.
            val layoutManager = SwipeVerticalLayoutManager(requireContext()).apply {
                canScrollUp = (start != null)
                canScrollDown = (end != null)
                startListener = start
                endListener = end
            }
            recyclerView.layoutManager = layoutManager

            // The new adapter starts without navigation, page info or favorite state, so the
            // fragment's stored values are copied in, and each one is pushed into the last-page
            // item if one exists.
            viewerAdapter.run {
                attachListeners(this)
                nextEpisode = this@VerticalViewerFragment.nextEpisode
                findLastPageItem()?.let {
                    it.nextEpisode = this@VerticalViewerFragment.nextEpisode
                    updateLastPage()
                }
                nextComic = this@VerticalViewerFragment.nextComic
                findLastPageItem()?.let {
                    it.nextComic = this@VerticalViewerFragment.nextComic
                    updateLastPage()
                }
                pageInfo = this@VerticalViewerFragment.pageInfo
                findLastPageItem()?.let { updateLastPage() }

                // The favorite state is applied only when imageInfo is not null.
                imageInfo?.let { info ->
                    findLastPageItem()?.let {
                        it.favoriteStatus = info
                        updateLastPage()
                    }
                }
            }

            // The check on view skips the animation when the callback fires after the fragment's
            // view is gone.
            recyclerView.requestToHideIndicator = {
                if (view != null && this@VerticalViewerFragment.pageController.nextIndicatorVisible) {
                    this@VerticalViewerFragment.pageController.startNextIndicatorAnimation()
                }
            }

            // on page changed
            val listener = SwitchLambda(this@VerticalViewerFragment, 20)
            // Page changes from the recycler view are passed on through a SwitchLambda bound to
            // this fragment.
            recyclerView.onPageChanged = { listener.invoke(it) }

            // The tutorial appears only while its preference flag is unset; when it finishes, the
            // direction indicator gets this viewer's direction and animates.
            if (isComicMode) {
                if (!PrefsManager.isViewerComicTutorialViewed()) {
                    tutorialView.show(isComicMode)
                    tutorialView.onTutorialFinishedListener = {
                        with(binding!!.directionIndicator as ViewerDirectionIndicatorView) {
                            this.direction = this@VerticalViewerFragment.direction
                            animateDirection(lifecycleScope)
                        }
                    }
                }
            } else {
                if (!PrefsManager.isViewerTutorialViewed()) {
                    tutorialView.show(isComicMode)
                    tutorialView.onTutorialFinishedListener = {
                        with(binding!!.directionIndicator as ViewerDirectionIndicatorView) {
                            this.direction = this@VerticalViewerFragment.direction
                            animateDirection(lifecycleScope)
                        }
                    }
                }
            }

            // initialIndex is one-based, so a readStartPage of 1 opens item 0.
            showPage(initialIndex - 1)

            // A non-zero scrollTargetPosition, set during a rotation, moves to the saved anchor
            // item and starts autoScroll on the main dispatcher; position 0 counts as no target.
            recyclerView.scrollTargetPosition
                .takeIf { it != 0 }?.let { anchorIndex ->
                    recyclerView.currentItemIndex = anchorIndex
                    MageApplication.getInstance().applicationScope.launch(Dispatchers.Main) { recyclerView.autoScroll() }
                }

            //initialize directionIndicator(indicator of swipe direction)
            directionIndicator.run {
                // The indicator is bound here only after its tutorial has been viewed; otherwise
                // the tutorial's finished listener animates it instead.
                if (isComicMode) {
                    if (!PrefsManager.isViewerComicTutorialViewed()) return@run
                } else {
                    if (!PrefsManager.isViewerTutorialViewed()) return@run
                }

                super.bindDirectionIndicator(this)
            }

            // The page count covers every adapter item, including ads and the last-page item, not
            // only content pages.
            val numPages = viewerAdapter.items.size
            setupPageControls(numPages)
            // When the viewer opens on the final item, onPageChanged is called directly with
            // initialIndex and false.
            if (currentPageIndex == this@VerticalViewerFragment.pageController.totalPageNum - 1)
                onPageChanged(initialIndex, false)

            (binding!!.multiFingerLayout as VerticalViewerMultiFingerDetectLayout).setListener(VerticalViewerPinchListener(this@VerticalViewerFragment))
        }
    }

    /* ------ Layouting ------ */

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_viewer_vertical, container, false)

        // missingId follows each lookup, so the exception names the first required child that was
        // not found, checked in the order: indicator, page controller, recycler view, tutorial.
        var missingId = R.id.directionIndicator
        val directionIndicator: ViewerDirectionIndicatorView? = ViewBindings.findChildViewById(view, R.id.directionIndicator)
        if (directionIndicator != null) {
            missingId = R.id.pageController
            val pageController: PageController? = ViewBindings.findChildViewById(view, R.id.pageController)
            if (pageController != null) {
                missingId = R.id.recyclerView
                val recyclerView: VerticalViewerRecyclerView? = ViewBindings.findChildViewById(view, R.id.recyclerView)
                if (recyclerView != null) {
                    missingId = R.id.tutorialView
                    val tutorialView: TutorialView? = ViewBindings.findChildViewById(view, R.id.tutorialView)
                    if (tutorialView != null) {
                        val layout = view as VerticalViewerMultiFingerDetectLayout
                        // The root view is passed both as the binding root and as the multi-finger
                        // layout that rebuildViewer later gets a pinch listener.
                        binding = FragmentProfileBinding(layout, directionIndicator, pageController, recyclerView, tutorialView, layout, 7)
                        return layout
                    }
                }
            }
        }
        // The resource name is looked up so the error says which view ID is missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Listeners are detached and the adapter is cleared before the binding is dropped; after this,
     * any show callback that reaches binding!! throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ((binding!!.recyclerView as VerticalViewerRecyclerView).adapter as? ViewerAdapter)?.let {
            detachListeners(it)
        }
        (binding!!.recyclerView as VerticalViewerRecyclerView).adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stores the starting orientation so onConfigurationChanged can tell whether a rotation
        // happened.
        initialPage = resources.configuration.orientation

        (binding!!.recyclerView as VerticalViewerRecyclerView).onTapCenter = {
            val adapter = (binding!!.recyclerView as VerticalViewerRecyclerView).adapter
            if (adapter is VerticalViewerAdapter) {
                // The view type at the current index decides how the page controller is hidden on
                // a center tap.
                val type = adapter.getItemViewType(currentPageIndex)
                if (isNoIndicatorType(type)) {
                    // For no-indicator types, the controller is made invisible, which keeps its
                    // space, and the next-page indicator animates.
                    pageController.visibility = View.INVISIBLE
                    pageController.startNextIndicatorAnimation()
                } else {
                    // For all other types, the controller is removed from layout, with no
                    // indicator animation.
                    pageController.visibility = View.GONE
                }
            } else {
                // Any other adapter type, or no adapter, only triggers the indicator animation.
                pageController.startNextIndicatorAnimation()
            }
        }

        (binding!!.recyclerView as VerticalViewerRecyclerView).isNestedScrollingEnabled = false
    }

    /* ------ Common Functions ------ */

    override fun showPage(index: Int) {
        (binding!!.recyclerView as VerticalViewerRecyclerView).currentItemIndex = index
    }
}
