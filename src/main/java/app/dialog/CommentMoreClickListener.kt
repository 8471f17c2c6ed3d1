/*
 * Handles a tap on a row of the comment menu. The action code picks which result is sent back, and
 * then the menu is dismissed.
 */
package app.dialog

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

class CommentMoreClickListener(private val dialog: CommentMoreActionDialog, private val commentNumber: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Codes 0 and 1 post the comment id under requestKeyMoreDialog, keyed invisibleComment or
        // reportComment so the receiver can tell the actions apart, then report RESULT_OK; any
        // other code reports BUTTON_NEGATIVE and sets no fragment result.
        when (commentNumber) {
            0 -> {
                val selectedIndex = dialog.commentId

                // fragment間通信の準備
                dialog.setFragmentResult("requestKeyMoreDialog",
                    bundleOf("invisibleComment" to selectedIndex))
                dialog.sendResult(AppCompatActivity.RESULT_OK)
            }
            1 -> {
                val selectedIndex = dialog.commentId

                // fragment間通信の準備
                dialog.setFragmentResult("requestKeyMoreDialog",
                    bundleOf("reportComment" to selectedIndex))
                dialog.sendResult(AppCompatActivity.RESULT_OK)
            }
            else -> {
                dialog.sendResult(DialogInterface.BUTTON_NEGATIVE)
            }
        }
        // The rows are views, not the AlertDialog's buttons, so the menu closes itself.
        dialog.dismissDialog()
    }
}
