/*
 * Keeps the ViewPager2 page fragments by position so a page can be told that its tab became
 * active. If invokeTabActive runs before a fragment is stored for that position, a flag defers the
 * notice. The next ensureFragment call then notifies the fragment it stores, using that call's
 * position rather than the one first requested.
 */
package com.calvotor.mage2.ui.common.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.calvotor.mage2.ui.common.fragments.TabFragmentPageBase

abstract class TabFragmentStateAdapter(
        fragment: Fragment
) : FragmentStateAdapter(fragment) {

    private var needCreatedAfterInvoke = false
    private val fragments = mutableMapOf<Int, TabFragmentPageBase>()

    fun ensureFragment(position: Int, fragment: TabFragmentPageBase): Fragment {
        fragments[position] = fragment
        if (needCreatedAfterInvoke) {
            invokeTabActive(position)
        }
        return fragment
    }

    fun invokeTabActive(position: Int) {
        // The flag becomes true only when no fragment is stored at the position; otherwise
        // onTabActive runs and the flag is cleared.
        needCreatedAfterInvoke = fragments[position]?.also {
            it.onTabActive(position)
        } == null
    }
}
