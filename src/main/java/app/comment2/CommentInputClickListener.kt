/*
 * Handles two taps on the post comment screen, picked by action. Action 0 opens ProfileFragment
 * with the bottom navigation hidden, but only when dialogHost returns a host; the tap is logged
 * either way. Any other action reads the typed comment and, if it is not blank, shows
 * PostCommentConfirmDialog filled from fields stored on the fragment. It then calls
 * setUpScreen(61) and logs the post tap.
 */
package app.comment2

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.enums.AnalyticsEvent
import app.dialog.PostCommentConfirmDialog
import app.navigation.FragmentNavigator
import app.settings.ProfileFragment

class CommentInputClickListener(private val fragment: PostCommentFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.dialogHost()?.let { host ->
                    FragmentNavigator.navigate(host, ProfileFragment().apply {
                        val data = Bundle()
                        data.putBoolean("key_is_show_bottom_navigation", false)
                        arguments = data
                    })
                }
                fragment.logEvent(AnalyticsEvent.COMMENT_INPUT_CLICK_NAME_CHANGE, null)
            }

            else -> {
                val text = fragment.binding.postCommentText.text.toString()
                // Empty or whitespace-only text does nothing: no dialog, no screen call, no log.
                if (text.isNotBlank()) {
                    // CommentResponseHandler action 0 fills these fields from the post info
                    // response: pendingComment holds the icon url, commentDraft the nickname and
                    // postCommentSource the flag. Each may still be null if that response has not
                    // arrived.
                    val avatarUrl = fragment.pendingComment
                    val nickNameText = fragment.commentDraft
                    val nationalFlag = fragment.postCommentSource
                    val dialog = PostCommentConfirmDialog()
                    dialog.arguments = bundleOf(
                        "iconUrl" to avatarUrl,
                        "name" to nickNameText,
                        "comment" to text,
                        "nationalFlag" to nationalFlag
                    )
                    // The dialog's answer comes back through the child fragment manager, where
                    // CommentDialogResultListener can receive it.
                    dialog.show(fragment.childFragmentManager, PostCommentFragment::class.java.simpleName)
                    // The confirmation counts as its own screen view, after the dialog is shown.
                    fragment.setUpScreen(61)
                    fragment.logEvent(
                        AnalyticsEvent.COMMENT_INPUT_CLICK_POST,
                        mapOf("title" to fragment.titleId)
                    )
                }
            }
        }
    }
}
