/*
 * Adds horizontal gutters to grid items from position 2 on. A left-column item gets the side
 * margin on its left and half the item spacing on its right; a right-column item gets the mirror
 * image. Positions 0 and 1 get no offsets.
 */
package app.hub

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kodansha.kmanga.R

class SerialItemDecoration(
    private val resource: Resources
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        // Positions 0 and 1 get no offsets; every later position is laid out as a two-column grid
        val spanGroupIndex = when (position) {
            0 -> 0
            1 -> 1
            else -> 2
        }

        when (spanGroupIndex) {
            0, 1 -> {}
            2 -> {
                // Even positions are the left column. For example, position 4 gets left = side and
                // right = inner.
                val posInGroup = position % 2
                val side = resource.getDimension(R.dimen.serial_item_side_margin).toInt()
                // Halving gives two neighbouring items a combined gap of about serial_item_space.
                // Integer division drops any odd pixel, so 15 becomes 7 on each side.
                val inner = resource.getDimension(R.dimen.serial_item_space).toInt() / 2
                when (posInGroup) {
                    0 -> {
                        outRect.left = side
                        outRect.right = inner
                    }
                    else -> {
                        outRect.left = inner
                        outRect.right = side
                    }
                }
            }
        }
    }
}
