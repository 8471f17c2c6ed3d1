/*
 * Routes comment row actions from the list fragment into network calls and dialogs. For likes, it
 * sends an add or cancel request and registers that request's loading state on the fragment's view
 * model. It then passes the mapped result to the caller's callback while the fragment's view
 * lifecycle lasts. Otherwise, it either shares the comment through the share dialog or opens the
 * comment menu dialog and records an analytics event.
 */
package app.comment2

import android.os.Bundle
import app.capi.asLoadingState
import app.content2.EpisodeCommentLikeAdd
import app.content2.EpisodeCommentLikeCancel
import app.content2.EpisodeResponseMapper
import app.dialog.CommentMoreActionDialog
import app.enums.AnalyticsEvent
import app.billing.ShareDialogs
import app.state.NetworkManager
import app.titledetail.ValueCallbackMapper
import app.viewer3.observeValue
import com.facebook.appevents.EnumUtils
import com.facebook.appevents.ValueMapper
import com.calvotor.mage2.generated.model.TitleShare

// `type` 0 toggles a comment like, any other value handles a comment's share or menu action.
class CommentActionHandler(
    private val fragment: CommentListFragment,
    private val type: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (type) {
            0 -> {
                // p1 is the comment id, p2 is whether the comment is already liked, and p3
                // receives the mapped outcome; arguments of any other type throw
                // ClassCastException.
                val commentId = (p1 as Number).toInt()
                val like = p2 as Boolean
                @Suppress("UNCHECKED_CAST")
                val callback = p3 as Function1<Any?, Unit>
                // An already liked comment means this tap removes the like, so the cancel request
                // is sent; otherwise the add request is sent.
                if (like) {
                    val data = NetworkManager.request(
                        EpisodeCommentLikeCancel(commentId, null),
                        EpisodeResponseMapper.commentLikeToggle
                    )
                    // The request's loading state is added to the view model before its result is
                    // observed, so it is tracked while the call is in flight.
                    fragment.viewModel.loadingStates.add(data.asLoadingState())
                    EnumUtils.map(data, ValueMapper(26))
                        .observeValue(fragment.viewLifecycleOwner, ValueCallbackMapper(5, callback))
                } else {
                    val data = NetworkManager.request(
                        EpisodeCommentLikeAdd(commentId, null),
                        EpisodeResponseMapper.commentLike
                    )
                    fragment.viewModel.loadingStates.add(data.asLoadingState())
                    EnumUtils.map(data, ValueMapper(25))
                        .observeValue(fragment.viewLifecycleOwner, ValueCallbackMapper(6, callback))
                }
            }
            else -> {
                // In this branch p2 chooses sharing (true) or the menu (false), and p3 is the
                // comment text.
                val commentId = (p1 as Number).toInt()
                val like = p2 as Boolean
                val commentText = p3 as String
                if (like) {
                    // Empty comment text shares nothing.
                    if (commentText.isNotEmpty()) {
                        val list = (fragment.stickerListLazy.value as Array<String>).toList()
                        var titleShare: TitleShare? = null
                        // At least three entries are needed: the first three become title name,
                        // post text and URL. With fewer entries nothing is shared.
                        if (list.count() >= 3) {
                            titleShare = TitleShare(list[0], list[1], list[2])
                        }
                        if (titleShare != null) {
                            // The comment text and a space are put in front of the post text, e.g.
                            // text "Nice" and post text "Read now" give "Nice Read now". The name
                            // and URL are kept.
                            val share =
                                TitleShare(titleShare.titleName, "$commentText ${titleShare.twitterPostText}", titleShare.url)
                            ShareDialogs.share(fragment.viewModel.appContainer.shareRequest, share, true)
                        }
                    }
                } else {
                    // The menu dialog gets its request key and the comment id through its
                    // arguments.
                    CommentMoreActionDialog().apply {
                        arguments = Bundle().apply {
                            putString("requestKeyMoreDialog", "requestKeyMoreDialog")
                            putInt("commentId", commentId)
                        }
                    }.show(
                        fragment.childFragmentManager,
                        CommentListFragment::class.java.simpleName
                    )
                    fragment.trackEvent(AnalyticsEvent.COMMENT_TOP_CLICK_MENU, null)
                }
            }
        }
        // Always returns Unit; results reach the caller only through the callback.
        return Unit
    }
}
