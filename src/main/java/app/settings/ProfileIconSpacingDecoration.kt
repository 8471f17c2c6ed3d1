/*
 * Gives each grid cell left and right offsets based on its column among four, so that the outer
 * edges and the gaps between cells all use the same margin.
 */
package app.settings

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kodansha.kmanga.R

class ProfileIconSpacingDecoration(private val resources: Resources) : RecyclerView.ItemDecoration() {
    // Spreads the item margin evenly across the four grid columns
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val childAdapterPosition = parent.getChildAdapterPosition(view) % 4
        val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.profile_icon_item_margin)
        // Example with a margin of 16: column 0 gets left 16 and right 4, column 1 gets 12 and 8,
        // and column 3 gets 4 and 16. Each gap between neighbours sums to 16.
        outRect.left = dimensionPixelSize - ((childAdapterPosition * dimensionPixelSize) / 4)
        outRect.right = ((childAdapterPosition + 1) * dimensionPixelSize) / 4
    }
}
