/*
 * Parent fragment that attaches a tab adapter to a ViewPager2 and forwards each page selection to
 * the adapter's invokeTabActive. It keeps the pager and its callback so that binding again, or
 * destroying the view, first unregisters the old callback.
 */
package com.calvotor.mage2.ui.common.fragments

import androidx.viewpager2.widget.ViewPager2
import com.calvotor.mage2.ui.common.adapter.TabFragmentStateAdapter

open class TabFragmentParentBase: CommonFragmentBase() {

    var callback: ViewPager2.OnPageChangeCallback? = null
    var viewPager2: ViewPager2? = null

    private fun unbindTabAdapter() {
        viewPager2?.run {
            callback?.let {
                unregisterOnPageChangeCallback(it)
            }
        }
        callback = null
        viewPager2 = null
    }

    fun bindTabAdapter(viewPager2: ViewPager2, adapter: TabFragmentStateAdapter) {
        // Unbinding first means rebinding never leaves an earlier callback registered on the
        // previously bound pager.
        unbindTabAdapter()
        val func = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                adapter.invokeTabActive(position)
            }
        }
        viewPager2.adapter = adapter
        viewPager2.registerOnPageChangeCallback(func)
        this@TabFragmentParentBase.callback = func
        this@TabFragmentParentBase.viewPager2 = viewPager2
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the callback and clears the pager reference so neither is held past
        // view destruction.
        unbindTabAdapter()
    }
}
