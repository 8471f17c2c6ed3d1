/*
 * Hides loading overlays on one vertical episode page when it is called as a no-argument function,
 * working on the views of the holder's binding. The integer given at construction decides how many
 * overlays are hidden.
 */
package app.image

import android.view.View
import app.presenter.VerticalPageHolder
import app.viewer3.ViewerVerticalPageEpisodeBinding

class OverlayHider(
    @JvmField val holder: VerticalPageHolder,
    @JvmField val kmName: Int
) : Function0<Unit> {
    /**
     * Each cast throws ClassCastException if the holder carries any other binding type.
     */
    override fun invoke() {
        // Mode 0 hides only the page's progress; any other mode also hides its failure view.
        when (this.kmName) {
            0 -> {
                (holder.binding as ViewerVerticalPageEpisodeBinding).pageProgressLayout.visibility = View.GONE
                return
            }
            else -> {
                (holder.binding as ViewerVerticalPageEpisodeBinding).pageFailed.root.visibility = View.GONE
                (holder.binding as ViewerVerticalPageEpisodeBinding).pageProgressLayout.visibility = View.GONE
                return
            }
        }
    }
}
