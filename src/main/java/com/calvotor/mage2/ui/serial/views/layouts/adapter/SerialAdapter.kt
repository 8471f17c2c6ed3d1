/*
 * Supplies ViewPager2 with a fixed nine pages, each a new SerialBodyFragment.
 */
package com.calvotor.mage2.ui.serial.views.layouts.adapter

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.calvotor.mage2.ui.serial.fragments.SerialBodyFragment

class SerialAdapter(fm: FragmentManager, l: Lifecycle) :
    FragmentStateAdapter(fm, l) {

    companion object {
        private const val MAX_SERIAL_PAGE = 9
    }

    override fun getItemCount(): Int {
        return MAX_SERIAL_PAGE
    }

    override fun createFragment(position: Int): Fragment {

        val fragment = SerialBodyFragment()
        // Fragments are created on demand, so the page index goes in the arguments bundle, which
        // survives recreation; here it runs 0 to 8.
        fragment.arguments = bundleOf(
            "serial_body_position" to position
        )
        return fragment
    }
}
