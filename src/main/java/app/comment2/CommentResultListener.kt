/*
 * Reacts to fragment results from the comment menu and confirmation dialogs. A menu result opens a
 * confirmation dialog for hiding or reporting the chosen comment, passing the comment id and a
 * request key in its arguments. A confirmation result either sends the mute or report request or
 * only records that the user declined. CommentLoadCallback handles the mute outcome as type 3 and
 * the report outcome as type 4. Each path also logs an analytics event.
 */
package app.comment2

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentResultListener
import app.capi.observeResult
import app.content2.EpisodeResponseMapper
import app.content2.GetEpisodeCommentMuteCoroutine
import app.content2.GetEpisodeCommentReportCoroutine
import app.dialog.ConfirmDialogFragment
import app.enums.AnalyticsEvent
import app.state.NetworkManager
import com.kodansha.kmanga.R

// `type` selects which result of the comment menu dialogs is handled.
class CommentResultListener(
    private val fragment: CommentListFragment,
    private val type: Int,
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (type) {
            0 -> {
                // The key that is present decides the action. Hiding is checked first, so a bundle
                // with both keys only hides; with neither key nothing happens.
                if (result.containsKey("invisibleComment")) {
                    // The comment id is read from the same key that signalled the action.
                    val commentId = result.getInt("invisibleComment")
                    val title = fragment.resources.getString(R.string.comment_invisible_dialog_title)
                    val message = fragment.resources.getString(R.string.comment_invisible_dialog_message_android)
                    ConfirmDialogFragment().apply {
                        // The confirm dialog gets the hide request key, the comment id, the
                        // localized title and message, and type 0.
                        arguments = bundleOf(
                            "request" to "requestKeyConfirmInvisibleDialog",
                            "commentId" to commentId,
                            "title" to title,
                            "message" to message,
                            "type" to 0
                        )
                    }.show(fragment.childFragmentManager, CommentListFragment::class.java.simpleName)
                    fragment.trackEvent(AnalyticsEvent.COMMENT_MENU_CLICK_HIDE, null)
                } else if (result.containsKey("reportComment")) {
                    val commentId = result.getInt("reportComment")
                    val title = fragment.resources.getString(R.string.comment_report_dialog_title)
                    val message = fragment.resources.getString(R.string.comment_report_dialog_message_android)
                    // Same setup as hiding, but with the report request key and report texts.
                    ConfirmDialogFragment().apply {
                        arguments = bundleOf(
                            "request" to "requestKeyConfirmReportDialog",
                            "commentId" to commentId,
                            "title" to title,
                            "message" to message,
                            "type" to 0
                        )
                    }.show(fragment.childFragmentManager, CommentListFragment::class.java.simpleName)
                    fragment.trackEvent(AnalyticsEvent.COMMENT_MENU_CLICK_REPORT, null)
                }
            }

            1 -> {
                // For the hide confirmation, the yes key carries the id of the comment to mute.
                if (result.containsKey("resultKeyYes")) {
                    val commentId = result.getInt("resultKeyYes")
                    // The mute result is observed for the view lifecycle and handled by
                    // CommentLoadCallback type 3, which shows the hidden confirmation.
                    NetworkManager.request(
                        GetEpisodeCommentMuteCoroutine(commentId, null),
                        EpisodeResponseMapper.baseResponseA
                    ).observeResult(fragment.viewLifecycleOwner, CommentLoadCallback(fragment, 3))
                    // The event is tracked right after the request is sent, not after its result
                    // arrives.
                    fragment.trackEvent(AnalyticsEvent.COMMENT_MENU_HIDE_CLICK_YES, null)
                } else if (result.containsKey("resultKeyNo")) {
                    // Declining only records the event; no request is sent.
                    fragment.trackEvent(AnalyticsEvent.COMMENT_MENU_HIDE_CLICK_NO, null)
                }
            }

            else -> {
                // Any other type handles the report confirmation the same way, using the report
                // request and CommentLoadCallback type 4.
                if (result.containsKey("resultKeyYes")) {
                    val commentId = result.getInt("resultKeyYes")
                    NetworkManager.request(
                        GetEpisodeCommentReportCoroutine(commentId, null),
                        EpisodeResponseMapper.baseResponseB
                    ).observeResult(fragment.viewLifecycleOwner, CommentLoadCallback(fragment, 4))
                    fragment.trackEvent(AnalyticsEvent.COMMENT_MENU_REPORT_CLICK_YES, null)
                } else if (result.containsKey("resultKeyNo")) {
                    fragment.trackEvent(AnalyticsEvent.COMMENT_MENU_REPORT_CLICK_NO, null)
                }
            }
        }
    }
}
