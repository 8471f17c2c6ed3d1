/*
 * Wraps AdaptiveBlockSection as a plain Android view so layout code can place it with the other
 * top blocks. Block data, header request, item click handler and header button handler are all
 * lateinit and must be assigned before composition. Clicks on items go straight to onClickItem,
 * while the "more" action goes through clickListener.
 */
package com.calvotor.mage2.ui.screens.top.blocks

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import androidx.fragment.app.Fragment
import app.home.block.AdaptiveBlockSection
import app.main.ui.top.view.layout.FragmentLayout
import com.calvotor.mage2.generated.model.Block
import app.viewmodel.NavigationRequest

class TopBlockBComposeView(context: Context, attrs: AttributeSet?) : AbstractComposeView(context, attrs), FragmentLayout {
    lateinit var blockData: Block
    lateinit var headerViewData: NavigationRequest
    lateinit var onClickItem: Function2<Any?, Any?, Unit>
    lateinit var onClickHeaderRightButton: (NavigationRequest) -> Unit

    /**
     * Looks up onClickHeaderRightButton and headerViewData at click time, not when the view is
     * constructed.
     */
    private val clickListener: () -> Unit = {
        onClickHeaderRightButton.invoke(headerViewData)
    }

    @Composable
    override fun Content() {
        // True only when the block carries a non-empty urlScheme, for example length 12; zero
        // length gives false.
        val hasMore = blockData.urlScheme.length > 0
        AdaptiveBlockSection(
            blockData = blockData,
            targets = blockData.info,
            headerViewData = headerViewData,
            onClickTarget = onClickItem,
            hasMore = hasMore,
            modifier = null,
            onClickMore = clickListener,
        )
    }

    /**
     * Needs nothing from the fragment.
     */
    override fun setUp(fragment: Fragment) {
    }
}
