package com.calvotor.mage2.ui.comicdetail

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Horizontal layout of the volume carousel. When a scroll settles or a layout (a jump) ends, [callback] gets the adapter
 * position of the volume nearest the centre, once per change of that volume.
 */
class ComicDetailCarouselLayoutManager(
    private val callback: (Any?) -> Any?,
) : LinearLayoutManager(null, RecyclerView.HORIZONTAL, false) {

    private var centerPosition = RecyclerView.NO_POSITION

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) reportCenter()
    }

    // A jump (scrollToPosition, the volume opened) lays the list out without a scroll to settle.
    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        if (!isSmoothScrolling) reportCenter()
    }

    private fun reportCenter() {
        val center = width / 2
        var nearest: View? = null
        var nearestDistance = Int.MAX_VALUE
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val distance = abs((getDecoratedLeft(child) + getDecoratedRight(child)) / 2 - center)
            if (distance < nearestDistance) {
                nearestDistance = distance
                nearest = child
            }
        }
        val position = nearest?.let { getPosition(it) } ?: return
        if (position != centerPosition) {
            centerPosition = position
            callback(position)
        }
    }
}
