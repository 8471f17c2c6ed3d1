package app.viewer3

import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import com.calvotor.mage2.ui.viewer.common.views.CommonViewerItemLayout

/** viewer_page_last: the compose view that shows the last page. */
class ViewerPageLastBinding(
    private val rootView: CommonViewerItemLayout,
    @JvmField val composeView: ComposeView
) : ViewBinding {
    override fun getRoot(): CommonViewerItemLayout = rootView
}
