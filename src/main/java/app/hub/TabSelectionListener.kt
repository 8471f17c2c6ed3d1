/*
 * A single TabLayout listener whose behaviour depends on the type code given at construction;
 * target is cast to the class that type expects. Type 0 recolours tab labels in a SerialFragment's
 * tab strip and records the selected tab. Types 1 and 2 move a ViewPager or ViewPager2 to the
 * tapped tab. Type 3 stores the chosen ranking id in a RankingFragment's arguments and tracks it,
 * and any other type tracks comment tab clicks on a CommentFragment. A target of the wrong class
 * throws ClassCastException.
 */
package app.hub

import android.util.Log
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import app.comment2.CommentFragment
import app.enums.AnalyticsEvent
import app.filter2.RankingFragment
import app.webview.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.RankingTab

/**
 * Tab選択時などにAnalytics送信し、必要に応じて表示切替
 */
class TabSelectionListener(
    private val target: Any,
    private val type: Int
) : TabLayout.OnTabSelectedListener {

    override fun onTabUnselected(tab: TabLayout.Tab) {
        // Only type 0 reacts when a tab is unselected.
        when (type) {
            0 -> {
                val position = tab.position
                val fragment = target as SerialFragment
                (fragment.binding!!.lock as TabLayout).apply {
                    (getChildAt(0) as? LinearLayout)?.let { slidingTabStrip ->
                        val textView = (slidingTabStrip.getChildAt(position) as? LinearLayout)
                            ?.getChildAt(1) as? TextView
                        // A tab losing selection returns to serialCurrentWeeklyText if its
                        // position equals the fragment's pageIndex, and to textLessFocus
                        // otherwise, so that one tab keeps a distinct colour after selection moves
                        // away.
                        textView?.setTextColor(
                            ContextCompat.getColor(
                                fragment.requireContext(),
                                if (position == fragment.pageIndex) R.color.serialCurrentWeeklyText else R.color.textLessFocus
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        when (type) {
            0 -> {
                val position = tab.position
                val fragment = target as SerialFragment
                (fragment.binding!!.lock as TabLayout).apply {
                    (getChildAt(0) as? LinearLayout)?.let { slidingTabStrip ->
                        val textView = (slidingTabStrip.getChildAt(position) as? LinearLayout)?.getChildAt(1) as? TextView
                        textView?.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.colorAccent))
                    }
                }
                fragment.selectedTab = position
            }
            1 -> (target as ViewPager).currentItem = tab.position
            // Passing true animates the page change.
            2 -> (target as ViewPager2).setCurrentItem(tab.position, true)
            3 -> {
                val fragment = target as RankingFragment
                try {
                    // The unchecked cast assumes result's value is a list of RankingTab; a null
                    // value skips the block.
                    val rankingTabs = fragment.viewModel.result.value as List<RankingTab?>?
                    if (rankingTabs != null) {
                        // A tab position past the end of the list throws
                        // IndexOutOfBoundsException, which is caught and logged below. Null
                        // entries are skipped.
                        val rankingTab: RankingTab? = rankingTabs[tab.position]
                        if (rankingTab != null) {
                            // The id is written only into existing arguments. If arguments is null
                            // the id is not stored, but the event is still tracked.
                            fragment.arguments?.putInt("rank_id", rankingTab.rankingId)
                            fragment.trackEvent(
                                AnalyticsEvent.RANKING_TOP_SELECT_TAB,
                                linkedMapOf("ranktab" to rankingTab.rankingId)
                            )
                        }
                    }
                } catch (e: IndexOutOfBoundsException) {
                    Log.e("RankingFragment", e.message.toString(), e)
                }
            }
            else -> {
                val position = tab.position
                val fragment: BaseFragment = target as CommentFragment
                // Only positions 0 and 1 send events; other positions send none.
                if (position == 0) {
                    fragment.trackEvent(AnalyticsEvent.COMMENT_TOP_CLICK_GOOD, null)
                } else if (position == 1) {
                    fragment.trackEvent(AnalyticsEvent.COMMENT_TOP_CLICK_NEW, null)
                }
            }
        }
    }

    /**
     * Reselecting a tab does nothing for any type.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {}
}
