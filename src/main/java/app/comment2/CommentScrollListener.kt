/*
 * Pages the comment list on scroll. When the last item is visible and no load is pending, it
 * requests the next page for the current sort order. The result goes to the handler for that
 * order.
 */
package app.comment2

import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.capi.observeEvents
import com.calvotor.mage2.ui.comment.fragments.CommentFragmentBase.SortOrder as CommentSortType
import app.content2.EpisodeResponseMapper
import app.content2.LatestEpisodeCommentCoroutine
import app.state.NetworkManager
import app.state.Resource

// Loads the next page once the last item of the list becomes visible.
class CommentScrollListener(
    private val fragment: CommentListFragment,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // isDataLoaded works as an in-flight guard: it is set before each request, and for the
        // newest order CommentLoadCallback clears it when a page arrives.
        if (!fragment.isDataLoaded) {
            // With 20 items, for example, a load starts only when position 19 is the last visible
            // one; an empty adapter gives -1 on both sides.
            if(layoutManager.findLastVisibleItemPosition() != (recyclerView.adapter as CommentAdapter).data.size - 1) return
            when (fragment.sortType) {
                CommentSortType.POPULARITY -> {
                    // The flag is set only when the view model returns a request.
                    fragment.viewModel.loadCommentsPage(fragment.episodeId)?.let {
                        fragment.isDataLoaded = true
                        (it as LiveData<Resource<*>>).observeEvents(fragment.viewLifecycleOwner, CommentListLoadedHandler(fragment))
                    }
                }
                CommentSortType.NEWEST -> {
                    // Newest paging needs the stored cursor; when it is null there is no further
                    // page and nothing is requested.
                    fragment.pendingCommentId?.let {
                        fragment.isDataLoaded = true
                        NetworkManager.request(
                            LatestEpisodeCommentCoroutine(fragment.episodeId, it, null),
                            EpisodeResponseMapper.commentLatest
                        ).observeEvents(fragment.viewLifecycleOwner, LatestCommentsLoadedHandler(fragment))
                    }
                }
            }
        }
    }
}
