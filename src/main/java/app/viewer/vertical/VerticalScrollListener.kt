/*
 * Tells the vertical viewer each time its list scrolls by any amount, in either direction. Changes
 * of scroll state are ignored.
 */
package app.viewer.vertical

import androidx.recyclerview.widget.RecyclerView
import com.calvotor.mage2.ui.viewer.vertical.views.VerticalViewerRecyclerView

class VerticalScrollListener(private val viewer: VerticalViewerRecyclerView) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        viewer.onViewerScrolled()
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        return
    }
}
