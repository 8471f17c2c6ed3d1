package mage.app.core.ui.ranking.tab

import com.calvotor.mage2.generated.model.RankingTab
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Names each page's tab of the ranking pager after its ranking. */
class RankingTabPageConfig(private val rankingTabs: List<RankingTab>) :
    TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = rankingTabs[position].text
    }
}
