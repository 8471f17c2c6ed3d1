/*
 * Holds the support page's two Lottie animation views, comment button and height adjuster as
 * fields fixed at construction, with the item layout as root.
 */
package app.viewer3

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.calvotor.mage2.ui.viewer.common.views.CommonViewerItemLayout

/** The views of viewer_page_support that the support page binds. */
class ViewerPageSupportBinding(
    private val rootView: CommonViewerItemLayout,
    @JvmField val animationView: LottieAnimationView,
    @JvmField val commentButton: TextView,
    @JvmField val confettiBaseAnimationView: LottieAnimationView,
    @JvmField val heightAdjuster: View
) : ViewBinding {
    /**
     * Narrows the return type to CommonViewerItemLayout.
     */
    override fun getRoot(): CommonViewerItemLayout = rootView
}
