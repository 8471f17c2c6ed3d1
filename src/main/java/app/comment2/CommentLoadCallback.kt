/*
 * Handles the results of comment loads and of mute or report requests for the comment list
 * fragment. Latest-comment pages fill the newest list and store the cursor that the scroll
 * listener uses. Liked-id results are collected into the view model before the popularity page is
 * requested, and that page's result comes back into this class as type 1. The last branch reloads
 * the list when the current sort order is emitted again, unless a one-shot hasMore flag absorbs
 * that emission.
 */
package app.comment2

import androidx.recyclerview.widget.RecyclerView
import app.capi.observeEvents
import com.calvotor.mage2.ui.comment.fragments.CommentFragmentBase.SortOrder as CommentSortType
import app.dialog.DialogFactory
import app.state.LoadState
import app.state.Resource
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.GetEpisodeCommentLatestResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentLikesIdsResponse
import com.calvotor.mage2.generated.model.GetEpisodeCommentListResponse

// `type` selects which loaded result is handled.
class CommentLoadCallback(
    private val fragment: CommentListFragment,
    private val type: Int,
) : Function1<Any, Any?> {
    override fun invoke(response: Any): Any? {
        when (type) {
            0 -> {
                val loadingInfo = response as Resource<*>
                // States other than SUCCESS are ignored.
                if (loadingInfo.state == LoadState.SUCCESS) {
                    (loadingInfo.data as GetEpisodeCommentLatestResponse?)?.let { data ->
                        if (data.commentList == null || data.commentList?.size == 0) {
                            fragment.updateEmptyState()
                            return Unit
                        }
                        data.commentList?.let { comments ->
                            fragment.setupRecyclerView(comments, fragment.newestBinding!!.callbackOrHost as RecyclerView)
                        }
                        // Stores the next-page cursor and clears isDataLoaded so
                        // CommentScrollListener may request the following page; a null cursor
                        // stops newest paging.
                        fragment.pendingCommentId = data.nextCommentId
                        fragment.isDataLoaded = false
                    }
                }
            }

            // Popularity results fill the recycler held as the second part of popularityBinding;
            // null data is skipped.
            1 -> {
                ((response as Resource<*>).data as GetEpisodeCommentListResponse?)?.let { data ->
                    fragment.setupRecyclerView(
                        data.commentList,
                        fragment.popularityBinding!!.second as RecyclerView,
                    )
                }
            }

            2 -> {
                val getEpisodeCommentLikesIdsResponse = response as GetEpisodeCommentLikesIdsResponse
                if (getEpisodeCommentLikesIdsResponse.likeCommentInfoList == null ||
                    getEpisodeCommentLikesIdsResponse.likeCommentInfoList?.size == 0
                ) {
                    fragment.updateEmptyState()
                    return Unit
                }
                // Every liked comment id is added to the view model's pending ids before the
                // popularity page is requested.
                val pendingIds = fragment.viewModel.pendingCommentIds
                getEpisodeCommentLikesIdsResponse.likeCommentInfoList?.forEach {
                    pendingIds.add(it.commentId)
                }
                // A null event means no request was made, so nothing is observed.
                val event = fragment.viewModel.loadCommentsPage(fragment.episodeId)
                event?.observeEvents(fragment.viewLifecycleOwner, CommentLoadCallback(fragment, 1))
            }

            // Runs after a mute request: it confirms with a text dialog, then posts the current
            // sort type so observers of viewModel.sortType receive it again.
            3 -> {
                val title = fragment.resources.getString(R.string.comment_invisible_dialog_title)
                val message = fragment.resources.getString(R.string.comment_invisible_confirm_dialog_message)
                DialogFactory.newTextDialog(
                    title,
                    message,
                ).show(fragment.childFragmentManager, CommentListFragment::class.java.simpleName)
                fragment.viewModel.sortType.postValue(fragment.sortType)
            }

            // Runs after a report request and only shows the confirmation.
            4 -> {
                val title = fragment.resources.getString(R.string.comment_report_confirm_dialog_title)
                val message = fragment.resources.getString(R.string.comment_report_confirm_dialog_message)
                DialogFactory.newTextDialog(
                    title,
                    message,
                ).show(fragment.childFragmentManager, CommentListFragment::class.java.simpleName)
            }

            else -> {
                val it = response as CommentSortType
                // Emissions for a sort order other than the current one are ignored.
                if (fragment.sortType == it) {
                    // A set hasMore flag absorbs one matching emission: the flag is cleared and no
                    // reload happens.
                    if (fragment.viewModel.hasMore) {
                        fragment.viewModel.hasMore = false
                        return Unit
                    }
                    when (it) {
                        CommentSortType.POPULARITY -> {
                            // The popularity reload clears pending ids first, so ids from the
                            // previous load are not kept.
                            fragment.viewModel.pendingCommentIds.clear()
                            fragment.loadPostInfo()
                        }

                        CommentSortType.NEWEST -> {
                            fragment.loadComments()
                        }
                    }
                }
            }
        }
        return Unit
    }
}
