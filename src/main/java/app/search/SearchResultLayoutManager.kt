package app.search

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The result list's layout manager: a downward scroll that the list can no longer follow, with the
 * last loaded page in view, requests the next page.
 */
class SearchResultLayoutManager(private val fragment: SearchResultFragment) :
    LinearLayoutManager(fragment.requireContext()) {
    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        if (dy - scrolled > 0 && findLastVisibleItemPosition() >= maxOf(fragment.pageCount * 100 - 1, 0)) {
            fragment.loadResults(false)
        }
        return scrolled
    }
}
