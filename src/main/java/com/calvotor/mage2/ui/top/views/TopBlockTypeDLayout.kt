package com.calvotor.mage2.ui.top.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MediatorLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Block
import com.calvotor.mage2.util.Observers
import entity.TopTitle
import viewmodel.BlockTitleSource
import com.calvotor.mage2.databinding.TopBlockHeaderBinding
import topadapter.BlockTypeDAdapter
import observer.FunctionObserver

class TopBlockTypeDLayout(context: Context, attrs: AttributeSet) :
    TopBlockLayoutBase(context, attrs, 0) {
    var onItemClicked: ((block: Block, title: TopTitle) -> Unit)? = null

    override val headerBindingNullable: TopBlockHeaderBinding?
        get() = DataBindingUtil.bind(findViewById(R.id.header))

    override val blockInfo: TextView?
        get() = null

    override fun setUpRecyclerView() {
        recyclerView.visibility = View.GONE
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager =
            LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
    }

    override fun updateRecyclerView() {
        // Made visible before any titles load, so the list is empty until the first emission.
        recyclerView.visibility = View.VISIBLE
        blockEntity?.let { block ->
            val viewModel = topViewModel
            // A new mediator and observation are created on every updateRecyclerView call.
            val titlesForBlock = MediatorLiveData<List<TopTitle>>()
            // Load the titles the block's grids point to.
            val titleIds = block.gridList.map { it.targetTitleId }.toIntArray()
            val titleData = viewModel.titleRepository.loadTitles(titleIds, false)
            // The loaded titles reach titlesForBlock only through this source.
            titlesForBlock.addSource(titleData, FunctionObserver(BlockTitleSource(block, titlesForBlock), 13))
            Observers.observeData(titlesForBlock, fragment) { titles ->
                val adapter = BlockTypeDAdapter(fragment.viewLifecycleOwner, titles)
                // Clicks go to a handler holding this layout and the block.
                adapter.onTitleClick = TopBlockTypeDItemClickHandler(this, block)
                recyclerView.swapAdapter(adapter, false)
            }
        }
    }
}
