package app.viewer3

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of one vertical viewer page (layout viewer_vertical_page_episode). */
class ViewerVerticalPageEpisodeBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val pageFailed: ViewBinding,
    @JvmField val pageImage: ImageView,
    @JvmField val pageProgressLayout: FrameLayout
) : ViewBinding {
    override fun getRoot(): View = rootView
}
