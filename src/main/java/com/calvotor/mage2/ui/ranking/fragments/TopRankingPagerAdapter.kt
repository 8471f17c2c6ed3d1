/*
 * Builds the pages of the top ranking pager as one TopRankingPagerFragment per tab, passing the
 * tab's ranking id under the shared argument key.
 */
package com.calvotor.mage2.ui.ranking.fragments

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.calvotor.mage2.generated.model.RankingTab

class TopRankingPagerAdapter(fm: FragmentManager, private val dataSet: List<RankingTab>) :
    RankingPagerAdapterBase(fm, dataSet) {

    override fun getItem(position: Int): Fragment {
        // position must index dataSet, otherwise the list access throws.
        val rankingId = dataSet[position].rankingId
        return TopRankingPagerFragment().apply {
            arguments = Bundle().apply {
                putInt(RankingPagerFragment.KEY_RANKING_ID, rankingId)
            }
        }
    }
}
