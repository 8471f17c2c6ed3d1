/*
 * Handles the results of the post screen's two confirmation dialogs, picked by action. With action
 * 0, a yes result carrying text posts that text as a comment on the fragment's episode. It then
 * adds the request's status to the view model's loading list, hands the answer to
 * CommentResponseHandler action 1 and logs the click with the title id. A no result only logs.
 * With any other action, yes leaves the post screen and no only logs that the user kept editing.
 */
package app.comment2

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.enums.AnalyticsEvent
import app.capi.LiveDataUtils
import app.content2.EpisodeCommentPostCoroutine
import app.content2.EpisodeResponseMapper
import app.state.NetworkManager

class CommentDialogResultListener(
    private val fragment: PostCommentFragment,
    private val action: Int
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (action) {
            0 -> {
                when {
                    // The yes key is checked first, so a bundle holding both keys is treated as
                    // yes.
                    result.containsKey("resultKeyYes") -> {
                        val text = result.getString("resultKeyYes")
                        // A yes result whose string is null does nothing, not even the analytics
                        // log.
                        text?.let {
                            val viewModel = fragment.viewModel
                            val episodeId = fragment.episodeId
                            val data = NetworkManager.request(
                                EpisodeCommentPostCoroutine(episodeId, text, null),
                                EpisodeResponseMapper.commentPost
                            )
                            val status = LiveDataUtils.toStatus(data)
                            viewModel.loadingStatus.add(status)
                            // CommentResponseHandler action 1 stores the new comment id, sends
                            // completedPostComment and pops the back stack once the post succeeds.
                            LiveDataUtils.observeResponse(data, CommentResponseHandler(fragment, 1))
                            fragment.logEvent(
                                AnalyticsEvent.COMMENT_INPUT_CHECK_CLICK_POST,
                                mapOf("title" to fragment.titleId)
                            )
                        }
                    }

                    result.containsKey("resultKeyNo") -> {
                        fragment.logEvent(AnalyticsEvent.COMMENT_INPUT_CHECK_CLICK_MOD, null)
                    }
                }
            }

            else -> {
                when {
                    result.containsKey("resultKeyYes") -> {
                        // Leaves the post screen, discarding the text.
                        fragment.requireActivity().supportFragmentManager.popBackStack()
                        fragment.logEvent(AnalyticsEvent.COMMENT_CANCEL_CLICK_YES, null)
                    }

                    result.containsKey("resultKeyNo") -> {
                        fragment.logEvent(AnalyticsEvent.COMMENT_CANCEL_CLICK_CONTINUE, null)
                    }
                }
            }
        }
    }
}
