/*
 * Computes edge insets for a RecyclerView: only the adapter's first and last positions get one,
 * equal to half the spare width minus a 149dp tablet or 100dp phone margin.
 */
package app.comicdetail

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.mage2.app.MageApplication

class CenteringItemDecoration(
    private val recyclerView: RecyclerView,
    private val fragment: VolumeDetailFragment
) : RecyclerView.ItemDecoration() {

    // Insets the first and last items so that they can be scrolled to the center.
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val scale = recyclerView.resources.displayMetrics.density
        val parentWidth = parent.width
        val itemWidth = view.layoutParams.width

        // Example: a 1080px parent and a 600px item give 240; at density 2 the 100dp margin is
        // 200px, so the inset is 40px.
        val offset = ((parentWidth - itemWidth) / 2.0).toInt()
        val displayMargin = if (MageApplication.getInstance().deviceInfo.isTablet()) 149 else 100

        val childAt = parent.getChildAdapterPosition(view)
        if (childAt == 0) {
            val bLeft = offset - (displayMargin * scale).toInt()
            outRect.left = bLeft
        }
        // A list with a single item gets both the left and the right inset.
        if (childAt == state.itemCount - 1) {
            val bRight = offset - (displayMargin * scale).toInt()
            outRect.right = bRight
        }
    }
}
