/*
 * Supplies ViewPager2 with one RankingPagerFragment per ranking tab, passing each tab's rankingId
 * in its arguments. The page count follows the list given at construction, so a changed list needs
 * a new adapter.
 */
package com.calvotor.mage2.ui.ranking.fragments

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.calvotor.mage2.generated.model.RankingTab

open class RankingPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val dataSet: List<RankingTab>
) : FragmentStateAdapter(fm, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        return RankingPagerFragment().apply {
            arguments = Bundle().apply {
                // This key is "ranking_id", unlike the "rank_id" key used by RankingFragment.
                putInt("ranking_id", dataSet[position].rankingId)
            }
        }
    }

    override fun getItemCount() = dataSet.size
}
