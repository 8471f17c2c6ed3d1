/*
 * Provides two history tabs, each a PostCommentHistoryPageFragment passed through ensureFragment:
 * position 0 sorts by POPULARITY and any other position by NEWEST.
 */
package com.calvotor.mage2.ui.comment.views.adapter

import androidx.fragment.app.Fragment

import com.calvotor.mage2.ui.comment.fragments.PostCommentHistoryPageFragment
import com.calvotor.mage2.ui.common.adapter.TabFragmentStateAdapter

class PostCommentHistoryAdapter(fragment: Fragment): TabFragmentStateAdapter(fragment) {
    private companion object {
        @Deprecated("Use PostCommentHistoryPageFragment.Companion.SortType.values().size instead")
        const val NUM_TABS = 2
    }

    override fun getItemCount(): Int = NUM_TABS

    /**
     * Only position 0 is checked, so with NUM_TABS at 2, position 1 is the NEWEST page.
     */
    override fun createFragment(position: Int): Fragment = if (position == 0) {
        ensureFragment(
            position,
            PostCommentHistoryPageFragment.newInstance(PostCommentHistoryPageFragment.Companion.SortType.POPULARITY)
        )
    } else {
        ensureFragment(
            position,
            PostCommentHistoryPageFragment.newInstance(PostCommentHistoryPageFragment.Companion.SortType.NEWEST)
        )
    }
}
