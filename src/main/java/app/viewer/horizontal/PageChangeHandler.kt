/*
 * Listens to a ViewPager and turns each page selection into viewer actions. The item type at the
 * selected position decides whether to request the next or previous episode, log an ad or
 * completion event, or open the page in the view model. State is split between two private flags
 * here and fragment fields: pendingPageIndex and savedPageIndex are written at the end of every
 * selection that is not skipped, and read at the start of the next one. onPageScrollStateChanged
 * maintains fragment.isAdLoaded, which the episode navigation calls receive.
 */
package app.viewer.horizontal

import app.enums.AnalyticsEvent
import app.viewer.model.AdItem
import app.viewer.model.ViewerListItem
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.calvotor.mage2.ui.viewer.common.views.TutorialView
import com.calvotor.mage2.ui.viewer.horizontal.views.HorizontalViewerViewPager
import app.prefs2.PrefsManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class PageChangeHandler(private val fragment: HorizontalViewerFragment) : ViewPager.OnPageChangeListener {
    /**
     * Set once an episode change has been requested from an edge item, and cleared only when a
     * regular page is selected, so selecting an edge item again does not request the change twice.
     */
    private var pendingLoad = false
    /**
     * Lets the tutorial show at most once per handler, even while the preference still reports it
     * as unseen.
     */
    private var tutorialPending = true

    override fun onPageScrolled(position: Int, progress: Float, delta: Int) { }

    override fun onPageSelected(position: Int) {
        if (fragment.view == null) {
            return
        }
        // Reads the pager's own current item instead of using position, then maps that item to its
        // place in the content through ViewerListItem.position.
        val idx = (((fragment.binding!!.holder)) as HorizontalViewerViewPager).currentItem
        val pageIndex = (fragment.viewerAdapter.pages[idx] as ViewerListItem).position
        val defaultType = fragment.viewerAdapter.getPageTypeForPosition(pageIndex) == 0
        val previousPosition = fragment.pendingPageIndex

        // A selection equal to the last recorded item index changes nothing, so no event is logged
        // and no page is opened again.
        if (idx == previousPosition) {
            return
        }
        if (pageIndex != fragment.savedPageIndex && !fragment.isComicMode && !fragment.hasSeriesId() && !fragment.isSeriesViewerMode) {
            fragment.refreshIfExpired()
        }
        when ((fragment.viewerAdapter.pages[position] as ViewerListItem).type) {
            5 -> {
                fragment.pendingClose = true
                if (!pendingLoad) {
                    pendingLoad = true
                    fragment.viewModel.goToNextEpisode(fragment.viewLifecycleOwner)
                    fragment.onNextNavigation(fragment.isAdLoaded)
                }
                // After one second, if the pager still shows this edge item, it moves back to the
                // item recorded before it. That move is itself a selection and passes through this
                // method.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    delay(1000L)
                    if (idx == (fragment.binding!!.holder as HorizontalViewerViewPager).currentItem) {
                        (fragment.binding!!.holder as HorizontalViewerViewPager).setCurrentItem(previousPosition)
                    }
                }
            }
            4 -> {
                if (!pendingLoad) {
                    pendingLoad = true
                    fragment.viewModel.goToPreviousEpisode(fragment.viewLifecycleOwner)
                    fragment.onPrevNavigation(fragment.isAdLoaded)
                }
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    delay(1000L)
                    if (idx == (fragment.binding!!.holder as HorizontalViewerViewPager).currentItem) {
                        (fragment.binding!!.holder as HorizontalViewerViewPager).setCurrentItem(previousPosition)
                    }
                }
            }
            else -> {
                when (fragment.viewerAdapter.getPageTypeForPosition(pageIndex)) {
                    1, 8, 9 -> {
                        val adIndex = fragment.viewerAdapter.findPageIndexForPosition(pageIndex)
                        if (adIndex != null) {
                            val adItem = fragment.viewerAdapter.pages[adIndex] as AdItem
                            fragment.onAdShown(adItem.tag)
                        }
                    }
                    3 -> { fragment.logCompleted() }
                    6 -> { fragment.logEvent(AnalyticsEvent.VIEWER_STATICAD, mapOf(Pair("title", fragment.titleId))) }
                }
                // Reaching a regular page re-arms the episode navigation for item types 5 and 4.
                pendingLoad = false
                if (fragment.isComicMode) {
                    fragment.viewModel.openComicPage(pageIndex)
                    fragment.saveComicReadPosition(pageIndex)
                } else {
                    fragment.viewModel.openEpisodePage(pageIndex)
                }
                fragment.onPageChanged(pageIndex, defaultType)
                if (fragment.isComicMode) {
                    if (tutorialPending && !PrefsManager.isViewerComicTutorialViewed) {
                        (fragment.binding!!.extra as TutorialView).show(fragment.isComicMode)
                        (fragment.binding!!.extra as TutorialView).onTutorialFinishedListener = ViewerCallback(fragment, 0)
                        tutorialPending = false
                    }
                } else {
                    if (tutorialPending && !PrefsManager.isViewerTutorialViewed) {
                        (fragment.binding!!.extra as TutorialView).show(fragment.isComicMode)
                        (fragment.binding!!.extra as TutorialView).onTutorialFinishedListener = ViewerCallback(fragment, 1)
                        tutorialPending = false
                    }
                }
            }
        }
        // Recorded for every case that reaches this point, edge items included, so
        // previousPosition and the savedPageIndex comparison near the top see this selection next
        // time.
        fragment.pendingPageIndex = position
        fragment.savedPageIndex = pageIndex
    }

    override fun onPageScrollStateChanged(state: Int) {
        // In ViewPager's constants, 2 is SCROLL_STATE_SETTLING and 1 is SCROLL_STATE_DRAGGING.
        // Because adLoadCount holds the previous state, isAdLoaded becomes true only when a drag
        // turns into settling, and any other state clears it.
        if (fragment.adLoadCount == 1 && state == 2) {
            fragment.isAdLoaded = true
        }
        if (state != 2) {
            fragment.isAdLoaded = false
        }
        fragment.adLoadCount = state
    }
}
