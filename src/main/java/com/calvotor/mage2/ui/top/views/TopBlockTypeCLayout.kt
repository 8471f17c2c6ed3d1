/*
 * Shows only the lead grid of a block as a single-item vertical list under the shared header, and
 * blockInfo supplies no TextView. updateRecyclerView shows the list when the block has grids and
 * hides it when it has none. A null blockEntity leaves visibility as it was.
 */
package com.calvotor.mage2.ui.top.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Block
import com.calvotor.mage2.generated.model.Grid
import com.calvotor.mage2.databinding.TopBlockHeaderBinding
import com.calvotor.mage2.ui.top.views.adapter.TopBlockCGridRecyclerViewAdapter

class TopBlockTypeCLayout(context: Context, attrs: AttributeSet) :
    TopBlockLayoutBase(context, attrs, 0) {
    var onItemClicked: ((block: Block, grid: Grid) -> Unit)? = null

    override val headerBindingNullable: TopBlockHeaderBinding?
        get() = DataBindingUtil.bind(requireViewById<View>(R.id.header))

    override val blockInfo: TextView?
        get() = null

    override fun setUpRecyclerView() {
        recyclerView.layoutManager =
            LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
        recyclerView.setHasFixedSize(true)
        recyclerView.visibility = View.GONE
    }

    // Only the first grid of the block is shown.
    override fun updateRecyclerView() {
        blockEntity?.let { block ->
            if (block.gridList.isNotEmpty()) {
                // A block with five grids yields an adapter holding one item, and the click
                // callback still reports the whole block along with that grid.
                val adapter = TopBlockCGridRecyclerViewAdapter(listOf(block.gridList[0]))
                adapter.onItemClicked = { grid -> onItemClicked?.invoke(block, grid) }
                recyclerView.swapAdapter(adapter, false)
                recyclerView.visibility = View.VISIBLE
            } else {
                // Hiding here also clears a list that was shown for an earlier block with grids.
                recyclerView.visibility = View.GONE
            }
        }
    }
}
