/*
 * Holds one vertical page's image, progress layout and nested ViewerLoadingImageFailedBinding, all
 * fixed at construction, with a ConstraintLayout root.
 */
package app.viewer3

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.calvotor.mage2.databinding.ViewerLoadingImageFailedBinding

/** viewer_vertical_page_episode: one page image of the vertical viewer. */
class ViewerVerticalPageEpisodeBinding(
    private val rootView: ConstraintLayout,
    @JvmField val pageFailed: ViewerLoadingImageFailedBinding,
    @JvmField val pageImage: ImageView,
    @JvmField val pageProgressLayout: FrameLayout
) : ViewBinding {
    /**
     * Returns the stored root, typed as ConstraintLayout instead of View.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
