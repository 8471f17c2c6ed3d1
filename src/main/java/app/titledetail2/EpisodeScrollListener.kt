package app.titledetail2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.titledetail.ListScrollState

class EpisodeScrollListener(val fragment: EpisodeListFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // State 0 is RecyclerView.SCROLL_STATE_IDLE.
        if (newState == 0) {
            fragment.viewModel.scrollState.value = ListScrollState.IDLE
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // While a requested scroll is pending, scroll state is not reported. The flag stays set
        // while the position check below holds, and is cleared on the first call where it fails.
        // An episode that was not found (position -1) clears it on the first call.
        if (fragment.scrollRequested) {
            val linearLayoutManager: LinearLayoutManager =
                recyclerView.layoutManager as LinearLayoutManager
            if (fragment.scrollPosition != -1 && (linearLayoutManager.findFirstVisibleItemPosition() > fragment.scrollPosition
                || fragment.scrollPosition > (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition())
            ) {
                return
            }
            fragment.scrollRequested = false
            return
        } else if (dy == 0) {
            fragment.viewModel.scrollState.value = ListScrollState.IDLE
        } else {
            fragment.viewModel.scrollState.value = ListScrollState.SCROLLING
        }
    }
}
