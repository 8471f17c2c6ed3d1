/*
 * Forwards each vertical scroll delta of a RecyclerView to a BaseConfirmDialog and ignores scroll
 * state changes.
 */
package app.ui.scrolltabs

import androidx.recyclerview.widget.RecyclerView

class ScrollForwarder(private val scrollController: BaseConfirmDialog) : RecyclerView.OnScrollListener() {
    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        scrollController.onListScrolled(dy)
    }
    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {}
}
