/*
 * Hosts a Compose block section inside an ordinary Android view hierarchy. The caller assigns the
 * block data, header navigation request and both click callbacks, then Content passes them to
 * FixedWidthBlockSection. All four lateinit fields must be set before the view is first composed,
 * or reading them throws.
 */
package com.calvotor.mage2.ui.screens.top.blocks

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import androidx.fragment.app.Fragment
import app.home.block.FixedWidthBlockSection
import app.main.ui.top.view.layout.FragmentLayout
import com.calvotor.mage2.generated.model.Block
import app.viewmodel.NavigationRequest

class TopBlockAComposeView(context: Context, attrs: AttributeSet?) : AbstractComposeView(context, attrs), FragmentLayout {
    lateinit var blockData: Block
    lateinit var headerViewData: NavigationRequest
    lateinit var onClickItem: Function2<Any?, Any?, Unit>
    lateinit var onClickHeaderRightButton: (NavigationRequest) -> Unit

    /**
     * Reads the callback and header request only when clicked, so this lambda can be built at
     * construction, before the lateinit fields are assigned.
     */
    private val clickListener: () -> Unit = {
        onClickHeaderRightButton.invoke(headerViewData)
    }

    @Composable
    override fun Content() {
        // A urlScheme of any length above zero gives true; length 0 gives false.
        val hasMore = blockData.urlScheme.length > 0
        FixedWidthBlockSection(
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
     * The fragment is not used; this view is configured only through its fields.
     */
    override fun setUp(fragment: Fragment) {
    }
}
