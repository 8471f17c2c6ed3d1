package app.comment

import androidx.fragment.app.Fragment
import com.calvotor.mage2.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Titles the tabs of a pager: kind 1, the comment screen's sort tabs, names page 0 by popularity
 * and page 1 newest first, the order of the comment lists in its pager.
 */
class TabConfigurationStrategy(private val fragment: Fragment, private val kind: Int) :
    TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = fragment.getString(
            if (position == 0) R.string.comment_tab_sort_popularity else R.string.comment_tab_sort_newest
        )
    }
}
