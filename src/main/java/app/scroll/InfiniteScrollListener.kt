package app.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Makes a RecyclerView list loop. On each scroll callback it reads the visible positions from the
 * given layout manager and jumps toward the opposite end when an edge item shows.
 */
public class InfiniteScrollListener : RecyclerView.OnScrollListener {
    /**
     * Fixed at construction; both wrap targets are computed from it.
     */
    val itemCount: Int
    val layoutManager: LinearLayoutManager

    constructor(itemCount: Int, layoutManager: LinearLayoutManager) : super() {
        this.itemCount = itemCount
        this.layoutManager = layoutManager
    }

    public override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        var firstVisibleItem: Int
        val first: Int = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem: Int = layoutManager.findLastVisibleItemPosition()
        // Wrap around when either end of the list is reached
        if (first == itemCount - 1 && dx >= 0) {
            // With itemCount 10, a first visible position of 9 with dx zero or more jumps to
            // position 1.
            recyclerView.scrollToPosition(1)
        } else {
            if (lastVisibleItem == 0 && dx <= 0) {
                // With itemCount 10, when only position 0 is visible and dx is zero or less, this
                // jumps to position 8.
                firstVisibleItem = itemCount - 2
                recyclerView.scrollToPosition(firstVisibleItem)
            }
        }
    }
}
