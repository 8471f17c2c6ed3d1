/*
 * Wraps BlockContent so it can sit in an ordinary Android layout. The three lateinit fields must
 * be assigned before composition. No header button callback or "more" flag is passed.
 */
package com.calvotor.mage2.ui.screens.top.blocks

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import androidx.fragment.app.Fragment
import blockui.BlockContent
import app.main.ui.top.view.layout.FragmentLayout
import com.calvotor.mage2.generated.model.Block
import app.viewmodel.NavigationRequest

class TopBlockEComposeView(context: Context, attrs: AttributeSet?) : AbstractComposeView(context, attrs), FragmentLayout {
    lateinit var blockData: Block
    lateinit var headerViewData: NavigationRequest
    lateinit var onClickItem: Function2<Any?, Any?, Unit>

    @Composable
    override fun Content() {
        // Passes blockData.info as the targets and forwards target clicks to onClickItem
        // unchanged.
        BlockContent(
            blockData = blockData,
            targets = blockData.info,
            headerViewData = headerViewData,
            onClickTarget = onClickItem,
            modifier = null,
        )
    }

    /**
     * Nothing is read from the fragment.
     */
    override fun setUp(fragment: Fragment) {
    }
}
