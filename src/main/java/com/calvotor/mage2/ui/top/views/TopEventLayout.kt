/*
 * Shows events as a horizontally scrolling grid with one or two rows. setUp binds the
 * fragment-scoped TopViewModel and observes its eventList with the fragment's view lifecycle. Each
 * non-null list gets a new adapter, a row count and a visible list.
 */
package com.calvotor.mage2.ui.top.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.mage2.generated.model.EventInfo
import app.viewer3.LiveDataExtensions as Observers
import com.calvotor.mage2.viewmodels.top.TopViewModel
import com.calvotor.mage2.databinding.TopEventBinding as EventBinding
import com.calvotor.mage2.ui.top.views.adapter.TopEventRecyclerViewAdapter as EventAdapter

class TopEventLayout(context: Context, attrs: AttributeSet) :
    TopViewChildLayoutUseBinding<EventBinding>(context, attrs, 0) {

    override fun setUp(fragment: Fragment) {
        super.setUp(fragment)
        getBinding()?.viewModel = ViewModelProvider(fragment, TopViewModel.Factory()).get(TopViewModel::class.java)
        getBinding()?.viewModel?.apply {
            Observers.observeNonNull(eventList, fragment.viewLifecycleOwner) { list ->
                setUpRecyclerView(list)
            }
        }
    }

    private fun setUpRecyclerView(list: List<EventInfo>) {
        getBinding()?.recyclerView?.apply {
            setHasFixedSize(true)
            swapAdapter(EventAdapter(list), false)
        }.also {
            getBinding()?.recyclerView?.apply {
                // One row while the events fit the screen width, two rows otherwise.
                val config = this@TopEventLayout.context.resources.configuration
                val size = list.size
                // Row limits by width in dp: at 900, up to 8 events fit in one row; at 700, up to
                // 5; below 600, up to 3. For example, 700 dp with 6 events gives 2 rows.
                val column = when {
                    config.screenWidthDp >= 840 && size <= 8 -> 1
                    config.screenWidthDp >= 600 && size <= 5 -> 1
                    config.screenWidthDp < 600 && size <= 3 -> 1
                    else -> 2
                }
                layoutManager = GridLayoutManager(this@TopEventLayout.context, column, RecyclerView.HORIZONTAL, false)
            }
        }

        getBinding()?.recyclerView?.visibility = View.VISIBLE
    }

    /**
     * Each new eventList emission installs a new adapter without a listener, so this has to run
     * after the list arrives and again after each new list.
     */
    fun setEventClickListener(onClick: ((Int,Int)->Unit)?) {
        (getBinding()?.recyclerView?.adapter as? EventAdapter)?.onItemClicked = onClick
    }
}
