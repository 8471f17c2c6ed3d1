/*
 * Shows the titles behind a block's grids as a vertical list, fed by a LiveData from topViewModel
 * rather than by gridList directly. updateRecyclerView asks the view model for that LiveData,
 * drops the observer left on the previous one and observes the new one with the fragment as owner.
 * Every emission builds a fresh adapter. Taps hand the block and the selected TopTitle to
 * onItemClicked, and blockInfo supplies no TextView.
 */
package com.calvotor.mage2.ui.top.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Block
import app.viewer3.LiveDataExtensions as Observers
import app.viewmodel.GridSelection as TopTitle
import com.calvotor.mage2.databinding.TopBlockHeaderBinding
import com.calvotor.mage2.ui.top.views.adapter.TopBlockDGridRecyclerViewAdapter as BlockTypeDAdapter

class TopBlockTypeDLayout(context: Context, attrs: AttributeSet) :
    TopBlockLayoutBase(context, attrs, 0) {
    var onItemClicked: ((block: Block, title: TopTitle) -> Unit)? = null

    override val headerBindingNullable: TopBlockHeaderBinding?
        get() = DataBindingUtil.bind(requireViewById<View>(R.id.header))

    override val blockInfo: TextView?
        get() = null

    /**
     * Held only so that the next update can detach its observers.
     */
    private var observedTitles: LiveData<List<TopTitle>>? = null

    override fun setUpRecyclerView() {
        recyclerView.visibility = View.GONE
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager =
            LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
    }

    override fun updateRecyclerView() {
        // The list is shown before the block is checked, so with no blockEntity it is visible but
        // keeps whatever adapter it already had.
        recyclerView.visibility = View.VISIBLE
        blockEntity?.let { block ->
            val viewModel = topViewModel
            // A new observation is made on every updateRecyclerView call: the titles that the
            // block's grids point to, each with its grid. It replaces the one made before, so only
            // the block shown now swaps in its adapter.
            val titlesForBlock = viewModel.getGridWithTitleViewDataList(block)
            observedTitles?.removeObservers(fragment)
            observedTitles = titlesForBlock
            Observers.observe(titlesForBlock, fragment) { titles ->
                val adapter = BlockTypeDAdapter(titles)
                adapter.onItemClicked = { title -> onItemClicked?.invoke(block, title) }
                recyclerView.swapAdapter(adapter, false)
            }
        }
    }
}
