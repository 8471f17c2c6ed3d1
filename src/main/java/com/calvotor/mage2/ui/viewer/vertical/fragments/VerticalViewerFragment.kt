/*
 * Shows an episode as a vertically scrolling list of pages. Every data-load callback calls
 * initializeRecyclerView, which returns early until the pages, the miscellaneous entity, the
 * support status and the title are all present, plus the magazine episode list in magazine mode.
 * Once they are, it builds a new adapter and swipe layout manager and restores the scroll
 * position. After that, next episode, favorite, finish and support updates patch the adapter in
 * place, and a change of orientation saves the scroll position and rebuilds. ViewerActionTask
 * objects carry swipe, tutorial and hide requests back into the fragment and its view model.
 */
package com.calvotor.mage2.ui.viewer.vertical.fragments

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.billing.ShareDialogs
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.EpisodePage
import com.calvotor.mage2.ui.common.views.SwipeVerticalLayoutManager
import com.calvotor.mage2.ui.viewer.common.fragments.ViewerFragment
import com.calvotor.mage2.ui.viewer.common.views.PageController
import com.calvotor.mage2.ui.viewer.common.views.TutorialView
import com.calvotor.mage2.ui.viewer.vertical.views.VerticalViewerRecyclerView
import com.calvotor.mage2.ui.viewer.vertical.views.VerticalViewerRecyclerViewAdapter
import app.core.common.domain.entity.FavoriteStatus
import app.core.main.data.entity.FinishData
import app.comic.model.ScrollDirection as Orientation
import app.core.common.domain.entity.SupportStatus
import app.core.main.data.entity.ViewerMiscellaneousEntity
import app.shared.core.data.preferences.AppPreferences
import app.core.ui.viewer.adapter.ClickListenerAdapter

class VerticalViewerFragment : ViewerFragment() {

    /**
     * Finds the view and casts its adapter on every access, so it works only while the view exists
     * and the vertical adapter is attached; callers below check the adapter for null first.
     */
    private val viewerAdapter: VerticalViewerRecyclerViewAdapter
        get() = requireView().findViewById<VerticalViewerRecyclerView>(R.id.recyclerView)!!.adapter as VerticalViewerRecyclerViewAdapter

    /**
     * pageNum is a page number, not an item index. It is converted with getToPageIndex further
     * down, and each call replaces any adapter that is already attached.
     */
    private fun initializeRecyclerView(pageNum: Int) {
        val pages = getEpisodePages() ?: return
        val entity = getViewerMiscellaneousEntity() ?: return
        val status = getSupportStatus() ?: return
        val title = getEpisodeTitle() ?: return

        // In magazine mode the episode list is required as well, so the magazine-list callback can
        // be the one that finally builds the adapter.
        if (isMagazineViewer() && getMagazineEpisodeList() == null) return

        // Zoom is reset before the new adapter is attached, so a rebuild starts unscaled.
        requireView().findViewById<VerticalViewerRecyclerView>(R.id.recyclerView)!!.resetScale()

        // The outgoing adapter, if any, loses its click listeners before it is replaced; the new
        // adapter gets them below through setClickListenersToAdapter.
        requireView().findViewById<VerticalViewerRecyclerView>(R.id.recyclerView)!!.adapter.run {
            if (this is ClickListenerAdapter) removeClickListenersFromAdapter(this)
        }
        requireView().findViewById<VerticalViewerRecyclerView>(R.id.recyclerView)!!.adapter =
            VerticalViewerRecyclerViewAdapter(
                pageList = pages.asList(),
                viewerMiscellaneousEntity = entity,
                supportStatus = status,
                magazineCategory = title.magazineCategory,
                useOfflineViewer = useOfflineViewer,
                owner = viewLifecycleOwner,
                maxAdView1 = maxAdView1,
                maxAdView1Loaded = viewModel.maxAdView1Loaded,
                maxAdView2 = maxAdView2,
                maxAdView2Loaded = viewModel.maxAdView2Loaded
            )

        // スワイプによる前後話への遷移実装
        val onSwipeDown = if (checkEnableSwipeToPrevEpisode()) ViewerActionTask(
            2, this
        ) else null
        // Swiping down past the top goes to the previous episode (type 2) and swiping up past the
        // bottom goes to the next (type 3); each is null when that move is disabled.
        val onSwipeUp = if (checkEnableSwipeToNextEpisode()) ViewerActionTask(
            3, this
        ) else null
        // canScrollUp and canScrollDown follow whether a listener exists, so the edge swipe is
        // active only in a direction that has a transition.
        requireView().findViewById<VerticalViewerRecyclerView>(R.id.recyclerView)!!.layoutManager =
            SwipeVerticalLayoutManager(requireContext()).apply {
                canScrollUp = onSwipeDown != null
                canScrollDown = onSwipeUp != null
                startListener = onSwipeDown
                endListener = onSwipeUp
            }

        // Reads back the adapter just assigned; nextEpisode may still be null here and is filled
        // later by onNextEpisodeLoaded.
        viewerAdapter.let {
            setClickListenersToAdapter(it)

            it.nextEpisode = getNextEpisode()
            it.finishData = getFinishEntity()
            // Favorite status is applied only if it is already known; otherwise onFavoriteStatus
            // supplies it later.
            getFavoriteStatus()?.let { status ->
                it.updateFavoriteStatus(status)
            }
        }

        // 非表示要求時にページコントローラを隠す
        requireView().findViewById<VerticalViewerRecyclerView>(R.id.recyclerView)!!.requestToHideIndicator =
            ViewerActionTask(0, this)

        // RecyclerViewのスクロールに合わせてページ表示の更新/広告表示の送信を行う
        requireView().findViewById<VerticalViewerRecyclerView>(R.id.recyclerView)!!.onPageChanged = fun(index: Int) {
            // Types 1, 8 and 9 send an ad-show event with that item's ad id, type 3 sends the
            // last-page event, and every other type sends nothing.
            when (viewerAdapter.pageTypeByItemIndex(index)) {
                1 -> sendAdShowEvent(
                    adId = viewerAdapter.pageAdId(index)
                )
                3 -> sendLastPageShowEvent()
                8, 9 -> sendAdShowEvent(
                    adId = viewerAdapter.pageAdId(index)
                )
                else -> {}
            }
            // The bookmark and the indicator take the page number converted from the item index,
            // not the raw index.
            saveBookmark(getToPageNum(index))

            // The zero-padding flag passed to the indicator is true only for items of view type 0.
            val isHolderZeroPadding = viewerAdapter.getItemViewType(index) == 0
            updatePageIndicator(getToPageNum(index), isHolderZeroPadding)
        }

        // チュートリアルの実行
        if (!AppPreferences.tutorial.isFinished()) {
            // While the tutorial is unfinished it is shown, and its finish listener (type 1) later
            // animates the direction indicator that showDirectionIndicator holds back until then.
            requireView().findViewById<TutorialView>(R.id.tutorialView)!!.show(false)
            requireView().findViewById<TutorialView>(R.id.tutorialView)!!.onTutorialFinishedListener =
                ViewerActionTask(1, this)
        }

        // ページ番号を実際のindexに変換してスクロールに利用する
        currentPageIndex = getToPageIndex(pageNum)

        // 保存されているスクロールポジションを復帰させる
        requireView().findViewById<VerticalViewerRecyclerView>(R.id.recyclerView)!!.restoreScrollPosition()

        // This is a no-op here while the tutorial is unfinished (see the override below).
        showDirectionIndicator()
        // The controller is sized by the adapter's item count, not by the page array length.
        initializePageController(viewerAdapter.itemCount)

        // 最後のページにフォーカスが当たっているときはindicatorだけpageNumを反映する
        if (currentPageIndex == getToPageIndex(controller.totalPageNum)) {
            // When the current item is the controller's last page, only the indicator shows the
            // requested pageNum; the bookmark is not touched.
            updatePageIndicator(pageNum, false)
        }
    }

    /**
     * Holds an item index in the list, not a page number; getToPageNum and getToPageIndex convert
     * between the two.
     */
    override var currentPageIndex: Int
        get() = requireView().findViewById<VerticalViewerRecyclerView>(R.id.recyclerView)!!.currentItemIndex
        set(value) {
            requireView().findViewById<VerticalViewerRecyclerView>(R.id.recyclerView)!!.currentItemIndex = value
        }

    override val controller: PageController
        get() = requireView().findViewById<PageController>(R.id.pageController)!!

    /**
     * Always vertical; ViewerActionTask type 1 passes this value to the direction indicator.
     */
    override val viewerDirection: Orientation
        get() = Orientation.VERTICAL

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_viewer_vertical, container, false)

    /**
     * The orientation recorded here is the baseline that onConfigurationChanged compares against.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        currentOrientation = resources.configuration.orientation

        requireView().findViewById<VerticalViewerRecyclerView>(R.id.recyclerView)!!.onTapCenter =
            fun() {
                // 広告ページではコントローラを非表示にする
                if (view == null) return
                val adapter = requireView().findViewById<VerticalViewerRecyclerView>(R.id.recyclerView)!!.adapter
                // On a non-ad item the controller becomes INVISIBLE and the next-indicator
                // animation runs; on an ad item it becomes GONE. With any other adapter, or none,
                // only the animation runs.
                if (adapter is VerticalViewerRecyclerViewAdapter) {
                    if (!ShareDialogs.isAdType(adapter.getItemViewType(currentPageIndex))) {
                        controller.visibility = View.INVISIBLE
                        controller.startNextIndicatorAnimation()
                    } else {
                        controller.visibility = View.GONE
                    }
                } else {
                    controller.startNextIndicatorAnimation()
                }
        }

        requireView().findViewById<VerticalViewerRecyclerView>(R.id.recyclerView)!!.isNestedScrollingEnabled = false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The orientation is captured before super runs, so the comparison uses the value from
        // before this change.
        val prev = currentOrientation
        super.onConfigurationChanged(newConfig)
        if (prev != newConfig.orientation) {
            currentOrientation = newConfig.orientation
            // If no adapter exists yet, there is nothing to rebuild; the load callbacks will build
            // it.
            if (requireView().findViewById<VerticalViewerRecyclerView>(R.id.recyclerView)!!.adapter == null) return
            // The position is saved first because initializeRecyclerView restores it after the
            // rebuild; the index is converted back to a page number because that method expects
            // one.
            requireView().findViewById<VerticalViewerRecyclerView>(R.id.recyclerView)!!.saveScrollPosition()
            initializeRecyclerView(getToPageNum(currentPageIndex))
        }
    }

    /**
     * Keeps the direction indicator hidden until the tutorial is finished.
     */
    override fun showDirectionIndicator() {
        if (AppPreferences.tutorial.isFinished()) {
            super.showDirectionIndicator()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Click listeners are detached and the adapter is cleared when the view goes away.
        requireView().findViewById<VerticalViewerRecyclerView>(R.id.recyclerView)!!.adapter.run {
            if (this is ClickListenerAdapter) removeClickListenersFromAdapter(this)
        }
        requireView().findViewById<VerticalViewerRecyclerView>(R.id.recyclerView)!!.adapter = null
    }

    /**
     * This and the other load callbacks each try a full build from the start page; only the call
     * that finds every input present succeeds.
     */
    override fun onViewerDataLoaded(viewerMiscellaneousEntity: ViewerMiscellaneousEntity) {
        initializeRecyclerView(getStartPage())
    }

    @Suppress("UNUSED_PARAMETER")
    override fun onPrevEpisodeLoaded(episode: Episode) {
    }

    /**
     * The episode is stored only if an adapter exists; otherwise initializeRecyclerView reads
     * getNextEpisode when it builds.
     */
    override fun onNextEpisodeLoaded(episode: Episode) {
        if (requireView().findViewById<VerticalViewerRecyclerView>(R.id.recyclerView)!!.adapter == null) return
        viewerAdapter.nextEpisode = episode
    }

    override fun onFavoriteStatus(status: FavoriteStatus) {
        if (requireView().findViewById<VerticalViewerRecyclerView>(R.id.recyclerView)!!.adapter == null) return
        viewerAdapter.updateFavoriteStatus(status)
        // All items are rebound so that every view showing the favorite state refreshes.
        viewerAdapter.notifyDataSetChanged()
    }

    override fun onSupportStatus(oldStatus: SupportStatus?, newStatus: SupportStatus) {
        // A null old status means this is the first status, so a full build is attempted; later
        // statuses update the adapter in place.
        if (oldStatus == null) {
            initializeRecyclerView(getStartPage())
        } else {
            if (requireView().findViewById<VerticalViewerRecyclerView>(R.id.recyclerView)!!.adapter == null) return
            viewerAdapter.updateSupportStatus(newStatus)
        }
    }

    override fun onViewerFinishDataLoaded(finishData: FinishData?) {
        if (requireView().findViewById<VerticalViewerRecyclerView>(R.id.recyclerView)!!.adapter == null) return
        // finishData may be null, and it is stored as given before every item is rebound.
        viewerAdapter.finishData = finishData
        viewerAdapter.notifyDataSetChanged()
    }

    override fun onEpisodePageLoaded(episodePages: Array<EpisodePage>) {
        initializeRecyclerView(getStartPage())
    }

    override fun onEpisodeTitleLoaded() {
        initializeRecyclerView(getStartPage())
    }

    override fun onMagazineEpisodeListLoaded() {
        initializeRecyclerView(getStartPage())
    }
}
