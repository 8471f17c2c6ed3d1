/*
 * Feeds the ranking ViewPager2 with one page per RankingTab, each a new RankingTitleListFragment
 * that gets that tab's rankingId under "ranking_id".
 */
package app.filter2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.calvotor.mage2.generated.model.RankingTab

class RankingPagerAdapter(manager: FragmentManager, lifecycle: Lifecycle, val dataSet: List<RankingTab>) : FragmentStateAdapter(manager, lifecycle) {
    override fun getItemCount(): Int {
        return this.dataSet.size
    }

    /**
     * Called by FragmentStateAdapter when a page needs a fragment; position must be inside
     * dataSet.
     */
    override fun createFragment(position: Int): Fragment {
        val rankingId: Int = this.dataSet[position].rankingId
        val bundle: Bundle = Bundle()
        bundle.putInt("ranking_id", rankingId)
        val fragment: Fragment = RankingTitleListFragment()
        fragment.setArguments(bundle)
        return fragment
    }
}
