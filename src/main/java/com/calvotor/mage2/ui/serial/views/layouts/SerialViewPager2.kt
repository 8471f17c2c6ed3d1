/*
 * Wraps a ViewPager2 inflated from its own layout and adds tab titles and an infinite scroll
 * listener to the pager's internal RecyclerView. The view lookups are lazy and depend on the
 * inflation in init. setAdapter must come before attachTabLayout, because the mediator needs the
 * pager to have an adapter when it attaches.
 */
package com.calvotor.mage2.ui.serial.views.layouts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.scroll.InfiniteScrollListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.kodansha.kmanga.R

class SerialViewPager2(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.serial_viewpager2, this, true)
    }

    /**
     * Lazy so the lookup happens after init has inflated the layout that holds this pager.
     */
    private val viewPagerInfinite: ViewPager2 by lazy { findViewById<ViewPager2>(R.id.viewPagerInfinite)!! }

    // ViewPager2 内部の RecyclerView
    private val internalRecyclerView: RecyclerView by lazy { viewPagerInfinite.getChildAt(0) as RecyclerView }

    /**
     * The adapter's item count captured when the adapter is set; later changes to the adapter's
     * data do not update it.
     */
    var itemCount = 0

    fun attachTabLayout(tabLayout: TabLayout, weekText: Array<String>) {
        // weekText needs an entry for every page position, or building a tab throws an index
        // error.
        TabLayoutMediator(tabLayout, viewPagerInfinite) { tab, position -> tab.text = weekText[position] }.attach()
    }

    fun selectPage(page: Int) {
        viewPagerInfinite.setCurrentItem(page, false)
    }

    /**
     * Sets the adapter, keeps one page on each side loaded, and gives the scroll listener the
     * count known at this moment. Each call adds another listener to the internal RecyclerView.
     */
    fun <T : RecyclerView.ViewHolder> setAdapter(adapter: RecyclerView.Adapter<T>) {
        viewPagerInfinite.let {
            it.adapter = adapter
            itemCount = adapter.itemCount
            it.offscreenPageLimit = 1
        }

        internalRecyclerView.apply {
            addOnScrollListener(InfiniteScrollListener(itemCount, layoutManager as LinearLayoutManager))
        }
    }
}
