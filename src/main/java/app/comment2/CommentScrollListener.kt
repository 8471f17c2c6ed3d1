package app.comment2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.capi.observeEvents
import com.calvotor.mage2.ui.comment.fragments.CommentFragmentBase.SortOrder as CommentSortType
import app.content2.EpisodeResponseMapper
import app.content2.LatestEpisodeCommentCoroutine
import app.state.NetworkManager

// Loads the next page once the last item of the list becomes visible.
class CommentScrollListener(
    private val fragment: CommentListFragment,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // isDataLoaded is set before observing, so further scroll events cannot start a second
        // request while one is pending.
        if (!fragment.isDataLoaded) {
            // Only the exact last position triggers loading. With 20 items, loading starts once
            // position 19 is visible.
            if(layoutManager.findLastVisibleItemPosition() != (recyclerView.adapter as CommentRecyclerViewAdapter).items.size - 1) return
            when (fragment.getSortType()) {
                CommentSortType.NEWEST -> {
                    // A null event requests nothing and leaves isDataLoaded false.
                    fragment.viewModel.loadCommentsPage(fragment.episodeId)?.let {
                        fragment.isDataLoaded = true
                        it.observeEvents(fragment.viewLifecycleOwner, CommentListLoadedHandler(fragment))
                    }
                }
                CommentSortType.POPULARITY -> {
                    // A null pendingCommentId requests nothing and leaves isDataLoaded false.
                    fragment.pendingCommentId?.let {
                        fragment.isDataLoaded = true
                        NetworkManager.request(
                            LatestEpisodeCommentCoroutine(fragment.episodeId, it, null),
                            EpisodeResponseMapper.LATEST_COMMENTS
                        ).observeEvents(fragment.viewLifecycleOwner, LatestCommentsLoadedHandler(fragment))
                    }
                }
            }
        }
    }
}
