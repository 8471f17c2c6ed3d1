/*
 * Shows a block's grids as a horizontal, fixed-size list under the shared header.
 * setUpRecyclerView installs the layout manager and hides the list. updateRecyclerView builds a
 * new adapter from the current blockEntity and only then shows it. Each tap reaches onItemClicked
 * with the grid and the block that built the adapter.
 */
package com.calvotor.mage2.ui.top.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Block
import com.calvotor.mage2.generated.model.Grid
import com.calvotor.mage2.databinding.TopBlockHeaderBinding
import com.calvotor.mage2.ui.top.views.adapter.TopBlockAGridRecyclerViewAdapter

class TopBlockTypeALayout(context: Context, attrs: AttributeSet) :
    TopBlockLayoutBase(context, attrs, 0) {
    var onItemClicked: ((block: Block, grid: Grid) -> Unit)? = null

    override val headerBindingNullable: TopBlockHeaderBinding?
        get() = DataBindingUtil.bind(requireViewById<View>(R.id.header))

    override fun setUpRecyclerView() {
        recyclerView.layoutManager =
            LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
        recyclerView.setHasFixedSize(true)
        // Kept hidden until updateRecyclerView installs an adapter. With no block the list stays hidden.
        recyclerView.visibility = View.GONE
    }

    override fun updateRecyclerView() {
        blockEntity?.let { block ->
            val adapter = TopBlockAGridRecyclerViewAdapter(block.gridList.toList())
            adapter.onItemClicked = { grid -> onItemClicked?.invoke(block, grid) }
            // Passing false keeps the current item views instead of recycling all of them before
            // the new adapter binds.
            recyclerView.swapAdapter(adapter, false)
            recyclerView.visibility = View.VISIBLE
        }
    }
}
