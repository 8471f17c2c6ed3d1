package com.calvotor.mage2.ui.top.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.mage2.generated.model.EventInfo
import com.calvotor.mage2.util.Observers
import viewmodel.TopViewModel
import bindings.EventBinding
import topadapter.EventAdapter

class TopEventLayout(context: Context, attrs: AttributeSet) :
    TopViewChildLayoutUseBinding<EventBinding>(context, attrs, 0) {

    override fun setUp(fragment: Fragment) {
        super.setUp(fragment)
        // Same fragment and same class give the same TopViewModel instance, so this layout and the
        // notice bar share it.
        binding?.viewModel = ViewModelProvider(fragment, TopViewModel.TopViewModelFactory()).get(TopViewModel::class.java)
        binding?.viewModel?.apply {
            // Every eventList emission rebuilds both the adapter and the layout manager.
            Observers.observe(eventList, fragment) { list ->
                setUpRecyclerView(list)
            }
        }
    }

    private fun setUpRecyclerView(list: List<EventInfo>) {
        binding?.recyclerView?.apply {
            setHasFixedSize(true)
            swapAdapter(EventAdapter(fragment.viewLifecycleOwner, list), false)
        }.also {
            binding?.recyclerView?.apply {
                // One row while the events fit the screen width, two rows otherwise.
                val config = this@TopEventLayout.context.resources.configuration
                val size = list.size
                // Spans are rows in a horizontal grid. Example: 700dp wide with 5 events gives 1
                // row, 6 events give 2. At 840dp or more, up to 8 events fit in 1 row.
                val column = when {
                    config.screenWidthDp >= 840 && size <= 8 -> 1
                    config.screenWidthDp >= 600 && size <= 5 -> 1
                    config.screenWidthDp < 600 && size <= 3 -> 1
                    else -> 2
                }
                layoutManager = GridLayoutManager(this@TopEventLayout.context, column, RecyclerView.HORIZONTAL, false)
            }
        }

        binding?.recyclerView?.visibility = View.VISIBLE
    }

    /**
     * Only the adapter installed right now gets the listener. Adapters from later emissions start
     * without it, and a call before the first list has no effect.
     */
    fun setEventClickListener(onClick: (Int,Int)->Unit) {
        (binding?.recyclerView?.adapter as? EventAdapter)?.onEventClick = onClick
    }
}
