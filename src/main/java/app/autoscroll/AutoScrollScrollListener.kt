/*
 * Copies each scroll's horizontal delta into the AutoScroller's offset, but only while that
 * scroller is paused and waiting to resume.
 */
package app.autoscroll

import androidx.recyclerview.widget.RecyclerView

class AutoScrollScrollListener(private val autoScroller: AutoScroller) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (this.autoScroller.needsResume) {
            this.autoScroller.offset = dx
        }
    }
}
