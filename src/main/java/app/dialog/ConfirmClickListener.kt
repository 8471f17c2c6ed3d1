/*
 * Reports a button press on PostCommentConfirmDialog through that dialog's fragment result API.
 * The receiver gets the comment text with either answer, so it has the text whether the user
 * confirms or not.
 */
package app.dialog

import android.content.DialogInterface
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

/**
 * Kind 0 answers yes and any other kind answers no; both send the comment under the same request
 * key.
 */
class ConfirmClickListener(
    private val owner: PostCommentConfirmDialog,
    private val kind: Int,
) : DialogInterface.OnClickListener {

    /**
     * dialog and which are ignored; the answer depends only on the kind fixed at construction.
     */
    override fun onClick(
        dialog: DialogInterface?,
        which: Int,
    ) {
        when (kind) {
            0 -> {
                // commentText is read at click time, not at construction, so the value it holds at
                // the moment of the press is sent.
                val comment = owner.commentText
                owner.setFragmentResult(
                    "requestKeyConfirmDialog",
                    bundleOf("resultKeyYes" to comment)
                )
            }
            else -> {
                val comment = owner.commentText
                owner.setFragmentResult(
                    "requestKeyConfirmDialog",
                    bundleOf("resultKeyNo" to comment)
                )
            }
        }
    }
}
