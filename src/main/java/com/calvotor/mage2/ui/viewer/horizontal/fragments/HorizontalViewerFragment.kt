/*
 * Shows an episode in a horizontal swipe pager and rebuilds the pager's adapter whenever the data
 * it needs arrives or the screen orientation changes. Most loading callbacks call
 * initializeViewerPager, which returns quietly until episode pages, miscellaneous data, support
 * status, title and, for magazine viewers, the episode list are all present. It then builds a
 * fresh adapter, wires click listeners, next-episode and finish data, and installs one page-change
 * listener. That listener turns selections into bookmarks, indicator updates and ad or last-page
 * events, and starts previous or next episode loading when the special episode pages are reached.
 * The fields prevScrollState, prevPageItemIndex and swiped carry gesture state between listener
 * calls.
 */
package com.calvotor.mage2.ui.viewer.horizontal.fragments

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.billing.ShareDialogs
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.EpisodePage
import com.calvotor.mage2.ui.viewer.common.fragments.ViewerFragment
import com.calvotor.mage2.ui.viewer.common.views.PageController
import com.calvotor.mage2.ui.viewer.horizontal.views.HorizontalViewerPagerAdapter
import com.calvotor.mage2.ui.viewer.horizontal.views.HorizontalViewerPagerAdapter.PageMode
import app.core.common.domain.entity.FavoriteStatus
import app.core.main.data.entity.FinishData
import app.comic.model.ScrollDirection as Orientation
import app.core.common.domain.entity.SupportStatus
import app.core.main.data.entity.ViewerMiscellaneousEntity
import app.shared.core.data.preferences.AppPreferences
import app.core.ui.viewer.adapter.ClickListenerAdapter
import com.calvotor.mage2.ui.viewer.common.views.TutorialView
import com.calvotor.mage2.ui.viewer.common.views.ViewerDirectionIndicatorView
import com.calvotor.mage2.ui.viewer.horizontal.views.HorizontalViewerViewPager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HorizontalViewerFragment : ViewerFragment() {

    /**
     * These three views are looked up again on every access through requireView, so reading them
     * before the view exists or after it is destroyed throws; directionIndicator uses view? and
     * yields null instead.
     */
    private val viewerPager: HorizontalViewerViewPager get() = requireView().findViewById<HorizontalViewerViewPager>(R.id.viewerPager)!!
    private val pageController: PageController get() = requireView().findViewById<PageController>(R.id.pageController)!!
    private val tutorialView: TutorialView get() = requireView().findViewById<TutorialView>(R.id.tutorialView)!!
    private val directionIndicator: ViewerDirectionIndicatorView? get() = view?.findViewById(R.id.directionIndicator)

    /**
     * Holds the last scroll state so onPageScrollStateChanged can detect a drag turning into a
     * settle.
     */
    private var prevScrollState: Int = 0
    /**
     * Item index of the last selected pager position, used to bounce back off the episode pages
     * and to ignore repeated selections.
     */
    private var prevPageItemIndex: Int = 0
    private var swiped: Boolean = false
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    /**
     * Set when the next-episode page is selected and consumed by onViewerFinish, which then
     * reshows the controller instead of finishing.
     */
    private var isBackFromLoadingNextEpisode: Boolean = false
    override val viewerDirection: Orientation = Orientation.HORIZONTAL

    private val adapter: HorizontalViewerPagerAdapter
        get() = viewerPager.adapter as HorizontalViewerPagerAdapter

    /**
     * Converts between pager item positions and page indices through the adapter; the getter needs
     * an adapter, and the setter does nothing when itemIndex returns null.
     */
    override var currentPageIndex: Int
        get() = adapter.pageIndex(viewerPager.currentItem)
        set(value) {
            adapter.itemIndex(value)?.let {
                viewerPager.currentItem = it
            }
        }

    /**
     * In landscape, unless the last episode page's pageCount is exactly 1, the finish page sits
     * one earlier; e.g. 2 ads and 20 pages give 21 in that case and 22 otherwise.
     */
    override fun isViewerEpisodeFinish(pageNum: Int): Boolean {
        val advCount = getViewerMiscellaneousEntity()?.pageAdvertisements?.size ?: 0
        val pageCount = getEpisodePages()?.size ?: 0

        val twoPage =
            if (adapter.lastEpisodePage?.pageCount != 1 && currentOrientation == Configuration.ORIENTATION_LANDSCAPE)
                1
            else 0
        return pageNum == advCount + pageCount - twoPage
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_viewer_horizontal, container, false)
    }

    override val controller: PageController
        get() = pageController

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Recorded here so onConfigurationChanged can compare against it and getViewerOrientation
        // can pick the page mode.
        currentOrientation = resources.configuration.orientation

        // A center tap on a non-ad page makes the controller invisible and starts the next
        // indicator animation; on an ad page the controller is gone; with no horizontal adapter
        // only the animation runs.
        viewerPager.onTapCenter = {
            if (view != null) {
                (viewerPager.adapter as? HorizontalViewerPagerAdapter)?.let {
                    if (!ShareDialogs.isAdType(it.pageType(currentPageIndex))) {
                        pageController.visibility = View.INVISIBLE
                        pageController.startNextIndicatorAnimation()
                    } else {
                        pageController.visibility = View.GONE
                    }
                } ?: run {
                    pageController.startNextIndicatorAnimation()
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Captured before super so the comparison uses the orientation from before this change.
        val orientation = currentOrientation
        super.onConfigurationChanged(newConfig)

        val newOrientation = newConfig.orientation
        if (orientation != newOrientation) {
            currentOrientation = newOrientation

            if (viewerPager.adapter != null) {
                // The adapter is rebuilt for the new page mode at the current page index, which is
                // read through the old adapter, so this only runs when one exists.
                initializeViewerPager(currentPageIndex)
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Click listeners are detached from the old adapter before the pager lets go of it.
        viewerPager.adapter?.let { it as? ClickListenerAdapter }?.let {
            removeClickListenersFromAdapter(it)
        }
        viewerPager.adapter = null
    }

    override fun onEpisodePageLoaded(episodePages: Array<EpisodePage>) {
        initializeViewerPager(getStartPage())
    }

    override fun onEpisodeTitleLoaded() {
        initializeViewerPager(getStartPage())
    }

    override fun onFavoriteStatus(status: FavoriteStatus) {
        if (viewerPager.adapter != null) {
            adapter.updateFavoriteStatus(status)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onMagazineEpisodeListLoaded() {
        initializeViewerPager(getStartPage())
    }

    override fun onNextEpisodeLoaded(episode: Episode) {
        if (viewerPager.adapter != null) {
            adapter.nextEpisode = episode
        }
    }

    override fun onPrevEpisodeLoaded(episode: Episode) {

    }

    override fun onSupportStatus(oldStatus: SupportStatus?, newStatus: SupportStatus) {
        // The first support status builds the pager, since initializeViewerPager returns early
        // without one; later changes only update the existing adapter.
        if (oldStatus == null) {
            initializeViewerPager(getStartPage())
        } else {
            if (viewerPager.adapter != null) {
                adapter.updateSupportStatus(newStatus)
            }
        }
    }

    override fun onViewerDataLoaded(viewerMiscellaneousEntity: ViewerMiscellaneousEntity) {
        initializeViewerPager(getStartPage())
    }

    override fun onViewerFinish() {
        // After the next-episode page was selected, finishing is replaced by showing the
        // controller once and clearing the flag.
        if (!isBackFromLoadingNextEpisode) {
            super.onViewerFinish()
        } else {
            pageController.showWithAnimation()
            isBackFromLoadingNextEpisode = false
        }
    }

    override fun onViewerFinishDataLoaded(finishData: FinishData?) {
        if (viewerPager.adapter != null) {
            adapter.finishData = finishData
            adapter.notifyDataSetChanged()
        }
    }

    override fun showDirectionIndicator() {
        // Before the tutorial finishes, the indicator is instead animated by the tutorial's finish
        // listener.
        if (AppPreferences.isTutorialFinished) {
            super.showDirectionIndicator()
        }
    }

    private fun getViewerOrientation() =
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) PageMode.LANDSCAPE else PageMode.PORTRAIT

    /**
     * Page numbers and indices are used unchanged in this viewer.
     */
    override fun getToPageNum(toPageNum: Int): Int = toPageNum

    override fun getToPageIndex(toPageIndex: Int): Int = toPageIndex

    private fun initializeViewerPager(pageNum: Int) {
        // Any missing piece of data stops the build; a later callback retries it.
        val episodePages = getEpisodePages() ?: return
        val viewerMiscellaneousEntity = getViewerMiscellaneousEntity() ?: return
        val supportStatus = getSupportStatus() ?: return
        val episodeTitle = getEpisodeTitle() ?: return

        if (isMagazineViewer() && getMagazineEpisodeList() == null) {
            return
        }

        val pageMode = getViewerOrientation()
        val enableSwipeToPrevEpisode = checkEnableSwipeToPrevEpisode()
        val enableSwipeToNextEpisode = checkEnableSwipeToNextEpisode()

        // The old adapter's click listeners are removed before it is replaced.
        viewerPager.adapter?.let { it as? ClickListenerAdapter }?.let {
            removeClickListenersFromAdapter(it)
        }
        viewerPager.adapter =
            HorizontalViewerPagerAdapter(
                pageMode,
                episodePages,
                viewerMiscellaneousEntity,
                supportStatus,
                episodeTitle.magazineCategory,
                useOfflineViewer,
                viewLifecycleOwner,
                maxAdView1,
                viewModel.maxAdView1Loaded,
                maxAdView2,
                viewModel.maxAdView2Loaded
            )

        adapter.initialize(enableSwipeToPrevEpisode, enableSwipeToNextEpisode)

        // ClickListenerの登録
        setClickListenersToAdapter(adapter)

        adapter.nextEpisode = getNextEpisode()

        // Finishページ関連設定
        adapter.finishData = getFinishEntity()
        getFavoriteStatus()?.let { adapter.updateFavoriteStatus(it) }

        // Only one listener stays attached; without this each rebuild would add another and every
        // selection would be handled several times.
        pageChangeListener?.let { viewerPager.removeOnPageChangeListener(it) }
        viewerPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Both flags belong to this listener instance, so each rebuild resets them.
            private var isFirstView: Boolean = true

            private var handledEpisode = false

            // Settling after a drag sets swiped; any other state clears it, so a settle started in
            // code without a drag leaves it false.
            override fun onPageScrollStateChanged(state: Int) {
                // A drag that turns into settling counts as a swipe
                if (prevScrollState == ViewPager.SCROLL_STATE_DRAGGING && state == ViewPager.SCROLL_STATE_SETTLING) {
                    swiped = true
                }
                if (state != ViewPager.SCROLL_STATE_SETTLING) {
                    swiped = false
                }
                prevScrollState = state
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) = Unit

            override fun onPageSelected(position: Int) {
                view ?: return

                val itemIndex = viewerPager.currentItem
                val pageIndex = adapter.pageIndex(itemIndex)

                // A page of type 0 makes the indicator update animate backwards.
                val isAnimateBack = adapter.pageType(pageIndex) == 0

                val prevItemIndex = prevPageItemIndex
                // Reselecting the same item as last time does nothing.
                if (itemIndex == prevItemIndex) {
                    return
                }

                when (adapter.pageTypeByItemIndex(position)) {
                    // previous-episode page
                    4 -> {
                        // handledEpisode makes the load and measurement event fire once until a
                        // normal page is selected again.
                        if (!handledEpisode) {
                            handledEpisode = true
                            viewModel.onPrevEpisodeIncludedMagazine(viewLifecycleOwner)
                            sendPrevEpisodeEventForMeasurement(swiped)
                        }
                        // After one second, if the pager still shows this page, it returns to the
                        // item selected before; that selection then runs as a normal page and
                        // resets handledEpisode.
                        viewLifecycleOwner.lifecycleScope.launch {
                            delay(1000)
                            if (itemIndex == viewerPager.currentItem) {
                                viewerPager.currentItem = prevItemIndex
                            }
                        }
                    }
                    // next-episode page
                    5 -> {
                        // Tells onViewerFinish that this finish follows a next-episode attempt.
                        isBackFromLoadingNextEpisode = true
                        if (!handledEpisode) {
                            handledEpisode = true
                            viewModel.onNextEpisodeIncludedMagazine(viewLifecycleOwner)
                            sendNextEpisodeEventForMeasurement(swiped)
                        }
                        viewLifecycleOwner.lifecycleScope.launch {
                            delay(1000)
                            if (itemIndex == viewerPager.currentItem) {
                                viewerPager.currentItem = prevItemIndex
                            }
                        }
                    }
                    else -> {
                        when (adapter.pageType(pageIndex)) {
                            // ad pages
                            1, 8, 9
                                -> {
                                // pageAdId takes an item index, so the page index is converted
                                // back first.
                                adapter.itemIndex(pageIndex)?.let {
                                    sendAdShowEvent(adapter.pageAdId(it))
                                }
                            }
                            // last page
                            3 -> {
                                sendLastPageShowEvent()
                            }
                            else -> Unit
                        }

                        // Reaching a normal page re-arms the episode-page handling above.
                        handledEpisode = false

                        // Bookmark and indicator follow every normal page selection.
                        saveBookmark(pageIndex)

                        updatePageIndicator(getToPageNum(pageIndex), isAnimateBack)

                        // The tutorial is shown on the first normal page this listener handles,
                        // only while it is unfinished; its finish listener plays the direction
                        // animation.
                        if (isFirstView && !AppPreferences.isTutorialFinished) {
                            tutorialView.show(false)
                            tutorialView.onTutorialFinishedListener = {
                                directionIndicator?.direction = viewerDirection
                                directionIndicator?.animateDirection(lifecycleScope)
                            }
                            isFirstView = false
                        }
                    }
                }

                // Recorded for every handled selection, including the episode pages, so the
                // bounce-back selection is not ignored.
                prevPageItemIndex = position
            }
        }.also { pageChangeListener = it })

        // The pager asks the fragment to hide the controller, and to load the next episode,
        // through these callbacks, both ignored once the view is gone.
        viewerPager.requestToHideIndicator = {
            if (view != null) {
                pageController.hideWithAnimation()
            }
        }
        viewerPager.requestToNextEpisode = {
            if (view != null) {
                viewModel.onNextEpisodeIncludedMagazine(viewLifecycleOwner)
            }
        }
        // Jumps to the requested start page through the currentPageIndex setter.
        currentPageIndex = getToPageIndex(pageNum)

        showDirectionIndicator()

        // The controller is sized from the adapter's last page index.
        initializePageController(adapter.getLastPageIndex())

        // When the start page equals the controller's total page number, the indicator is set
        // directly with pageNum and no back animation.
        if (currentPageIndex == getToPageIndex(controller.totalPageNum)) {
            updatePageIndicator(pageNum, false)
        }
    }

}
