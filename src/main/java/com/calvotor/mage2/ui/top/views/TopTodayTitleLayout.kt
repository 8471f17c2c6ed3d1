package com.calvotor.mage2.ui.top.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.util.LiveDataUtil
import databinding.TopTodayTitleLayoutBinding
import titleadapter.TitleAdapter
import topviewmodel.TopViewModel

class TopTodayTitleLayout(context: Context, attrs: AttributeSet) : TopViewChildLayoutUseBinding<TopTodayTitleLayoutBinding>(context, attrs, 0) {

    private fun setUpRecyclerView(titles: List<Title>) {
        // An empty list leaves the layout GONE, as set in setUp.
        if (titles.isEmpty()) return

        binding?.titleList?.run {
            setHasFixedSize(true)
            val titleAdapter = TitleAdapter(fragment.viewLifecycleOwner, titles)
            titleAdapter.onTitleClick = {
                titleClickListener?.invoke(it)
            }
            // Passing false keeps the existing item views for reuse with the new adapter.
            swapAdapter(titleAdapter, false)

            val screenWidthDpValue = this@TopTodayTitleLayout.context.resources.configuration.screenWidthDp
            // The span count is the number of rows in the horizontal grid. At 600dp, 5 titles fit
            // one row and 6 need two. Under 600dp, 4 titles need two.
            val spanCount = if (screenWidthDpValue >= 840 && titles.size <= 8) 1
            else if (screenWidthDpValue >= 600 && titles.size <= 5) 1
            else if (screenWidthDpValue < 600 && titles.size <= 3) 1
            else 2

            layoutManager = GridLayoutManager(this@TopTodayTitleLayout.context, spanCount, GridLayoutManager.HORIZONTAL, false)
        }

        visibility = VISIBLE
        binding?.contentBinding?.root?.visibility = VISIBLE
    }

    var titleClickListener: ((titleId: Int) -> Unit)? = null

    override fun setUp(fragment: Fragment) {
        super.setUp(fragment)
        // Stays hidden until a non-empty title list arrives.
        visibility = View.GONE
        binding?.contentBinding?.root?.visibility = View.GONE

        binding?.viewModel = ViewModelProvider(fragment, TopViewModel.TopViewModelFactory())[TopViewModel::class.java]
        binding?.viewModel?.let { viewModel ->
            LiveDataUtil.observe(viewModel.todayTitles, fragment) {
                setUpRecyclerView(it)
            }
        }
    }
}
