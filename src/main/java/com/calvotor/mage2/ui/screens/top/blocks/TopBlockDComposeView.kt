/*
 * Renders a block section whose cells need title records fetched by id. setUp must run first to
 * obtain the fragment-scoped TopViewModel, and the caller sets the block, header request and
 * callbacks. Content then asks the view model's repository for the titles and draws BlockSection
 * only once they arrive.
 */
package com.calvotor.mage2.ui.screens.top.blocks

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.AbstractComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProvider
import blockui.BlockSection
import app.main.ui.top.view.layout.FragmentLayout
import com.calvotor.mage2.generated.model.Block
import app.viewmodel.NavigationRequest
import app.top2.TopViewModel
import app.top2.TopViewModelFactory

class TopBlockDComposeView(context: Context, attrs: AttributeSet?) : AbstractComposeView(context, attrs), FragmentLayout {
    lateinit var topViewModel: TopViewModel
    lateinit var blockData: Block
    lateinit var headerViewData: NavigationRequest
    lateinit var onClickItem: Function2<Any?, Any?, Unit>
    lateinit var onClickHeaderRightButton: (NavigationRequest) -> Unit

    private val clickListener: () -> Unit = {
        onClickHeaderRightButton.invoke(headerViewData)
    }

    @Composable
    override fun Content() {
        val hasMore = blockData.urlScheme.length > 0
        // Titles targeted by the block's grid cells, observed as state below
        val targetTitles = MediatorLiveData<List<Any?>>()
        // Takes each grid cell's target title id in list order, so cells with ids 3 and 7 give the
        // array [3, 7].
        val titleIds = blockData.gridList.map { it.targetTitleId }.toIntArray()
        val titles = topViewModel.contentRepository.getTitleList(titleIds)
        // Copies only the data field of each delivered result into the mediator, which is what
        // observeAsState reads.
        targetTitles.addSource(titles) { titleList ->
            targetTitles.value = titleList.data
        }
        // The observed value stays null until the first result is delivered, so nothing is drawn
        // before then.
        targetTitles.observeAsState().value?.let {
            BlockSection(
                blockData = blockData,
                headerViewData = headerViewData,
                targets = blockData.info,
                titles = it,
                onClickTarget = onClickItem,
                hasMore = hasMore,
                modifier = null,
                onClickMore = clickListener,
            )
        }
    }

    override fun setUp(fragment: Fragment) {
        val factory = TopViewModelFactory()
        // ViewModelProvider returns the instance already stored for this fragment, if one exists,
        // so views set up with the same fragment share one TopViewModel.
        topViewModel = ViewModelProvider(fragment, factory).get(TopViewModel::class.java)
    }
}
