package app.filter2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.state.LoadState

/** The ranking title list's layout: scrolling past the end of the list requests the next page. */
class RankingTitleListLayoutManager(private val fragment: RankingTitleListFragment) : LinearLayoutManager(fragment.requireContext()) {
    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        // Part of a downward scroll left over means the bottom was reached.
        if (dy - scrolled > 0 && fragment.viewModel.state != LoadState.LOADING) {
            fragment.viewModel.loadPage(true)
        }
        return scrolled
    }
}
