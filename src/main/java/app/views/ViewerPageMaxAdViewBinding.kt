/*
 * Holds the views of a viewer ad page for callers to use directly; the constructor's rootView and
 * layout are separate arguments, though both have the CommonViewerItemLayout type.
 */
package app.views

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import com.calvotor.mage2.ui.viewer.common.views.CommonViewerItemLayout

/** viewer_page_max_ad_view: the page that the banner ad view is added to. */
class ViewerPageMaxAdViewBinding(
    private val rootView: CommonViewerItemLayout,
    @JvmField val heightAdjuster: View,
    @JvmField val background: ImageView,
    @JvmField val label: TextView,
    @JvmField val alterImage: ImageView,
    @JvmField val layout: CommonViewerItemLayout,
    @JvmField val composeView: ComposeView
) : ViewBinding {
    /**
     * The narrowed return type lets callers use the root as a CommonViewerItemLayout without
     * casting.
     */
    override fun getRoot(): CommonViewerItemLayout = rootView
}
