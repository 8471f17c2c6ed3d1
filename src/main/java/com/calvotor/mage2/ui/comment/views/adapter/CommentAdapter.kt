/*
 * Supplies ViewPager2 with one CommentViewFragment per tab, two in all, each given the episode_id,
 * the title_id and a tab_type. The tab's position indexes CommentFragmentBase.SortOrder.values(),
 * so tab order follows the enum's declaration order.
 */
package com.calvotor.mage2.ui.comment.views.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.calvotor.mage2.ui.comment.fragments.CommentFragmentBase
import com.calvotor.mage2.ui.comment.fragments.CommentViewFragment

internal class CommentAdapter(fragment: Fragment, private val episodeId: Int, private val titleId: Int) : FragmentStateAdapter(fragment) {

    private companion object {
        @Deprecated("Use CommentFragmentBase.SortOrder.values().size instead")
        const val NUM_TABS = 2
    }

    override fun getItemCount(): Int = NUM_TABS

    override fun createFragment(position: Int): Fragment {
        val tabType = CommentFragmentBase.SortOrder.values()[position]
        val bundle = Bundle()
        bundle.putInt("episode_id", episodeId)
        // The ordinal stored here equals the tab position.
        bundle.putInt("tab_type", tabType.ordinal)
        bundle.putInt("title_id", titleId)
        val fragment = CommentViewFragment()
        fragment.arguments = bundle
        return fragment
    }
}
