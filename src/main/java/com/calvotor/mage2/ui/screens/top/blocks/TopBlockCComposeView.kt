/*
 * Shows only the header row of a block, through BlockHeaderView, inside a classic view. The
 * block's target list is not passed in; only the block, header request, item callback, "more" flag
 * and "more" callback are. Every lateinit field must be assigned before Content runs.
 */
package com.calvotor.mage2.ui.screens.top.blocks

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import androidx.fragment.app.Fragment
import app.home.block.BlockHeaderView
import app.main.ui.top.view.layout.FragmentLayout
import com.calvotor.mage2.generated.model.Block
import app.viewmodel.NavigationRequest

class TopBlockCComposeView(context: Context, attrs: AttributeSet?) : AbstractComposeView(context, attrs), FragmentLayout {
    lateinit var blockData: Block
    lateinit var headerViewData: NavigationRequest
    lateinit var onClickItem: Function2<Any?, Any?, Unit>
    lateinit var onClickHeaderRightButton: (NavigationRequest) -> Unit

    /**
     * Defers reading its fields until invoked, which keeps construction independent of field
     * assignment.
     */
    private val clickListener: () -> Unit = {
        onClickHeaderRightButton.invoke(headerViewData)
    }

    @Composable
    override fun Content() {
        // Derived the same way as the section views: a non-empty urlScheme gives true.
        val hasMore = blockData.urlScheme.length > 0
        BlockHeaderView(
            blockData = blockData,
            headerViewData = headerViewData,
            onClickTarget = onClickItem,
            hasMore = hasMore,
            modifier = null,
            onClickMore = clickListener,
        )
    }

    /**
     * Has no fragment-dependent setup.
     */
    override fun setUp(fragment: Fragment) {
    }
}
