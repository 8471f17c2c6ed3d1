/*
 * Shows today's titles in a horizontally scrolling grid. setUp hides the section, stores
 * TopViewModel in the binding and observes mediatorTodayTitleList. Every emission rebuilds the
 * adapter and the layout manager, and the section reappears only when the list is non-empty. Title
 * clicks are forwarded to titleClickListener.
 */
package com.calvotor.mage2.ui.top.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.calvotor.mage2.generated.model.Title
import app.viewer3.LiveDataExtensions as LiveDataUtil
import com.calvotor.mage2.databinding.TopTodayTitleBinding as TopTodayTitleLayoutBinding
import com.calvotor.mage2.ui.top.views.adapter.TopTodayTitleRecyclerViewAdapter as TitleAdapter
import com.calvotor.mage2.viewmodels.top.TopViewModel

class TopTodayTitleLayout(context: Context, attrs: AttributeSet) : TopViewChildLayoutUseBinding<TopTodayTitleLayoutBinding>(context, attrs, 0) {

    private fun setUpRecyclerView(titles: List<Title>) {
        // An empty list hides the layout and its header.
        if (titles.isEmpty()) {
            visibility = GONE
            getBinding()?.header?.root?.visibility = GONE
            return
        }

        getBinding()?.recyclerView?.run {
            setHasFixedSize(true)
            val titleAdapter = TitleAdapter(titles)
            // The listener is read at click time, so assigning titleClickListener after setup
            // still takes effect.
            titleAdapter.onItemClicked = {
                titleClickListener?.invoke(it)
            }
            // Passing false keeps the existing item views rather than removing and recycling them
            // before the new adapter binds.
            swapAdapter(titleAdapter, false)

            val screenWidthDpValue = this@TopTodayTitleLayout.context.resources.configuration.screenWidthDp
            // In a horizontal grid the span count is the number of rows. For example, a 700dp
            // screen with 5 titles gets 1 row but 2 rows with 6, and a 400dp screen with 4 titles
            // gets 2 rows.
            val spanCount = if (screenWidthDpValue >= 840 && titles.size <= 8) 1
            else if (screenWidthDpValue >= 600 && titles.size <= 5) 1
            else if (screenWidthDpValue < 600 && titles.size <= 3) 1
            else 2

            layoutManager = GridLayoutManager(this@TopTodayTitleLayout.context, spanCount, GridLayoutManager.HORIZONTAL, false)
        }

        visibility = VISIBLE
        getBinding()?.header?.root?.visibility = VISIBLE
    }

    var titleClickListener: ((titleId: Int) -> Unit)? = null

    override fun setUp(fragment: Fragment) {
        super.setUp(fragment)
        // Stays hidden until the first non-empty list arrives.
        visibility = View.GONE
        getBinding()?.header?.root?.visibility = View.GONE

        getBinding()?.viewModel = ViewModelProvider(fragment, TopViewModel.Factory())[TopViewModel::class.java]
        getBinding()?.viewModel?.let { viewModel ->
            LiveDataUtil.observe(viewModel.mediatorTodayTitleList, fragment.viewLifecycleOwner) {
                setUpRecyclerView(it)
            }
        }
    }
}
