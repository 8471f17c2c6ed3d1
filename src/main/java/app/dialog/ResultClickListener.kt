/*
 * Posts a fragment result for a ConfirmDialogFragment under its request key when a button is
 * clicked. Id 0 stores commentId under resultKeyYes and any other id stores it under resultKeyNo,
 * so the receiver tells the answer by which key is present; the which argument is not used.
 */
package app.dialog

import android.content.DialogInterface
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

class ResultClickListener(private val fragment: ConfirmDialogFragment, private val id: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {

        when (id) {
            0 -> {
                val f = fragment
                f.setFragmentResult(
                    requestKey = f.request,
                    result = bundleOf("resultKeyYes" to f.commentId)
                )
                return
            }
            else -> {
                val f = fragment
                f.setFragmentResult(
                    requestKey = f.request,
                    result = bundleOf("resultKeyNo" to f.commentId)
                )
                return
            }
        }
    }
}
