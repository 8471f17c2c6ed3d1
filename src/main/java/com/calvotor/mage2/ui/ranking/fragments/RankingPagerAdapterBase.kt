/*
 * Feeds the older ViewPager with one RankingPagerFragment per ranking tab, and uses each tab's
 * text as the page title. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page
 * reaches the resumed state.
 */
package com.calvotor.mage2.ui.ranking.fragments

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.calvotor.mage2.generated.model.RankingTab

open class RankingPagerAdapterBase(fm: FragmentManager, private val dataSet: List<RankingTab>) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = dataSet.size

    override fun getItem(position: Int): Fragment = RankingPagerFragment().apply {
        arguments = Bundle().apply {
            putInt("ranking_id", dataSet[position].rankingId)
        }
    }

    /**
     * An index outside the list throws, as it does in getItem.
     */
    override fun getPageTitle(position: Int) = dataSet[position].text
}
