/*
 * Lays out a block's grids as a vertical grid whose column count follows the screen width, with a
 * spacing decoration between cells. The list stays hidden after setUpRecyclerView. It appears once
 * updateRecyclerView has built an adapter from the current blockEntity, and taps pass the grid and
 * its block to onItemClicked.
 */
package com.calvotor.mage2.ui.top.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Block
import com.calvotor.mage2.generated.model.Grid
import decoration.GridSpaceItemDecoration
import com.calvotor.mage2.databinding.TopBlockHeaderBinding
import com.calvotor.mage2.ui.top.views.adapter.TopBlockBGridRecyclerViewAdapter

class TopBlockTypeBLayout(context: Context, attrs: AttributeSet) :
    TopBlockLayoutBase(context, attrs, 0) {
    var onItemClicked: ((block: Block, grid: Grid) -> Unit)? = null

    override val headerBindingNullable: TopBlockHeaderBinding?
        get() = DataBindingUtil.bind(requireViewById<View>(R.id.header))

    /**
     * Width breakpoints in dp: 900 gives 4 columns, 700 gives 3 and 400 gives 2. The value is read
     * only when setUpRecyclerView builds the layout manager, so later width changes don't alter
     * the column count.
     */
    private val gridLayoutColumnCount: Int
        get() {
            val config = context.resources.configuration
            return when {
                config.screenWidthDp >= 840 -> 4
                config.screenWidthDp >= 600 -> 3
                else -> 2
            }
        }

    override fun setUpRecyclerView() {
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = GridLayoutManager(this.context, gridLayoutColumnCount)
        val margin = resources.getDimension(R.dimen.top_block_b_item_horizontal_margin).toInt()
        recyclerView.addItemDecoration(GridSpaceItemDecoration(margin))
        recyclerView.visibility = View.GONE
    }

    override fun updateRecyclerView() {
        blockEntity?.let { block ->
            val adapter = TopBlockBGridRecyclerViewAdapter(block.gridList.toList())
            adapter.onItemClicked = { grid -> onItemClicked?.invoke(block, grid) }
            recyclerView.swapAdapter(adapter, false)
            recyclerView.visibility = View.VISIBLE
        }
    }
}
