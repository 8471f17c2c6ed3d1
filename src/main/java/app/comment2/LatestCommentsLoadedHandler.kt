/*
 * Appends a loaded page of newest comments to the newest list's adapter and records the response's
 * next comment id. Every call clears isDataLoaded. Only a SUCCESS with a non-null response goes
 * further.
 */
package app.comment2

import androidx.recyclerview.widget.RecyclerView
import app.state.LoadState
import app.state.Resource
import com.calvotor.mage2.generated.model.EpisodeComment
import com.calvotor.mage2.generated.model.GetEpisodeCommentLatestResponse

class LatestCommentsLoadedHandler(
    private val owner: CommentListFragment
) : Function1<Resource<*>, Unit> {
    override fun invoke(loadingInfo: Resource<*>) {
        owner.isDataLoaded = false
        if (loadingInfo.status == LoadState.SUCCESS) {
            val result = loadingInfo.data as GetEpisodeCommentLatestResponse?
            result?.let { response: GetEpisodeCommentLatestResponse ->
                response.commentList?.let { list: Array<EpisodeComment> ->
                    val binding = owner.newestBinding!!
                    val previousSize: Int
                    (binding.callbackOrHost as RecyclerView).adapter.let { adapter: RecyclerView.Adapter<*>? ->
                        val commentAdapter = adapter as CommentAdapter
                        // This is taken before addAll, so the inserted range covers only the new
                        // rows. For example, 5 existing rows plus 3 loaded rows notifies rows 5 to
                        // 7.
                        previousSize = commentAdapter.data.size
                        commentAdapter.data.addAll(list)
                        commentAdapter.notifyItemRangeInserted(
                            previousSize,
                            list.size
                        )
                    }
                }
                // This is stored for any successful non-null response, even one without a comment
                // array, so pendingCommentId holds the latest response's nextCommentId.
                owner.pendingCommentId = response.nextCommentId
            }
        }
    }

}
