/*
 * Asks a SearchResultFragment for its next page when the list is scrolled far enough, using the
 * fragment's canLoadMore flag so that each crossing of the threshold fires only one load.
 */
package app.search

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PaginationScrollListener(private val fragment: SearchResultFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // The threshold is pageCount*100-1, floored at 0: two pages give 199, and zero pages give
        // 0.
        if (fragment.canLoadMore &&
            layoutManager.findLastVisibleItemPosition() >= Math.max(fragment.pageCount * 100 - 1, 0)
        ) {
            fragment.canLoadMore = false
            fragment.loadResults(false)
        } else if (!fragment.canLoadMore &&
            layoutManager.findLastVisibleItemPosition() < Math.max(fragment.pageCount * 100 - 1, 0)
        ) {
            fragment.canLoadMore = true
        }
    }
}
