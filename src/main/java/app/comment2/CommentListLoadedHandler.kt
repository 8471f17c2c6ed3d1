/*
 * Appends a loaded page of comments to the popularity list's adapter. Every call clears the
 * owner's isDataLoaded flag, whatever the status. The list changes only on SUCCESS, and only when
 * both the response and its comment array are non-null.
 */
package app.comment2

import androidx.recyclerview.widget.RecyclerView
import app.state.LoadState
import app.state.Resource
import com.calvotor.mage2.generated.model.EpisodeComment
import com.calvotor.mage2.generated.model.GetEpisodeCommentListResponse

class CommentListLoadedHandler(
    private val owner: CommentListFragment
) : Function1<Resource<*>, Unit> {
    override fun invoke(loadingInfo: Resource<*>) {
        owner.isDataLoaded = false
        if (loadingInfo.status == LoadState.SUCCESS) {
            val result = loadingInfo.data as GetEpisodeCommentListResponse?
            result?.let { response: GetEpisodeCommentListResponse ->
                response.commentList?.let { list: Array<EpisodeComment> ->
                    val binding = owner.popularityBinding!!
                    (binding.second as RecyclerView).adapter.let { adapter: RecyclerView.Adapter<*>? ->
                        val commentAdapter = adapter as CommentAdapter
                        // The size is read before addAll so that the range starts at the first new
                        // row. For example, 20 rows plus a page of 10 gives
                        // notifyItemRangeInserted(20, 10), and the existing rows are not rebound.
                        val previousSize = commentAdapter.data.size
                        commentAdapter.data.addAll(list)
                        commentAdapter.notifyItemRangeInserted(
                            previousSize,
                            list.size
                        )
                    }
                }
            }
        }
    }
}
