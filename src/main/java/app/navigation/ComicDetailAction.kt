/*
 * Runs one of several comic-detail and navigation actions chosen by kind, casting the untyped
 * target and data back for each branch, with index carrying a position, a point amount or a page
 * count. The branches handle a carousel cover click, a pager scroll, post-purchase reload and
 * analytics, tab selection from a looping pager, and an episode callback. Any kind without its own
 * branch, other than 1, falls through to the episode callback.
 */
package app.navigation

import androidx.compose.foundation.pager.PagerState
import app.analytics.AnalyticsTracker as AnalyticsManager
import app.comic.model.SaleFilter
import app.comments.ScrollToPageCoroutine
import app.compose.LoopPagerState
import app.enums.AnalyticsEvent
import app.settings.PointShopFragment
import app.prefs2.PrefsManager
import app.state.LoadState
import app.viewmodel.TabViewModel
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Episode
import io.karte.android.tracking.Tracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Lambda-style action holding several bodies.
 * The [kind] selects which action body runs.
 */
class ComicDetailAction(
    val target: Any?,
    val index: Int,
    val data: Any?,
    val kind: Int
) : () -> Any? {

    /**
     * Builds kind 0 for a carousel cover click, with the adapter as target and the comic detail as
     * data.
     */
    constructor(index: Int, owner: ComicDetailCarouselAdapter, detail: ComicDetail) : this(owner, index, detail, 0)

    /**
     * Takes data before index and reorders them into the primary constructor.
     */
    constructor(target: Any?, data: Any?, index: Int, kind: Int) : this(target, index, data, kind)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val adapter = target as ComicDetailCarouselAdapter
                val current = adapter.viewModel.modeLiveData.value as Int?
                if (current != null && index == current) {
                    val callback = adapter.onItemClick
                    callback?.invoke((data as ComicDetail).coverImageUrl)
                }
                return Unit
            }
            // Kind 1 is kotlin-reflect's (KTypeImpl's argument types): ComicDetailActionLibraries.
            1 -> throw IllegalArgumentException("ComicDetailAction kind 1 is a kotlin-reflect role")
            2 -> {
                (target as CoroutineScope).launch { ScrollToPageCoroutine(data as PagerState, index) }
                return Unit
            }
            3 -> {
                val fragment = target as PointShopFragment
                // The purchase went through (BillingManager reports its own state): the shop is
                // loaded again with the fragment's sale filter so the new balance shows.
                fragment.viewModel.loadAssets(fragment.saleFilter.value as SaleFilter)
                AnalyticsManager.logEvent(
                    AnalyticsEvent.POINTSHOP_TOP_PURCHASE_POINT,
                    mutableMapOf<String, Any?>("point" to index, "currentpoint" to data as Int)
                )
                Tracker.track("buy", mutableMapOf<String, Any?>("point" to index))
                // If custom dimension 1 is the string "non_charger", the user's attribute is
                // changed and sent at once with flush().
                val billing = AnalyticsManager.customDimensions[1]
                if ((billing as? String) == "non_charger") {
                    AnalyticsManager.setAttribute(3, 1, "charger")
                    AnalyticsManager.flush()
                }
                return Unit
            }
            4 -> {
                val pagerState = data as LoopPagerState
                // Wraps the looping pager position into the range of real pages.
                val page = pagerState.currentPage().mod(index)
                (target as TabViewModel).selectedTab.value = page
                PrefsManager.lastSelectedTab = page
                // Reads the pager's current page again and returns it wrapped the same way.
                return pagerState.currentPage().mod(index)
            }
            else -> {
                // Any other kind calls the target with (index, episode). A null target does
                // nothing.
                val action = target as ((Int, Episode) -> Any?)?
                action?.invoke(index, data as Episode)
                return Unit
            }
        }
    }
}
