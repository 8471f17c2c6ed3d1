/*
 * Builds a yes/no confirmation AlertDialog and reports the choice through the fragment result API
 * under a single request key.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.kodansha.kmanga.R

class BackConfirmDialogFragment : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = instantiateDialogBuilder(context).apply {
            setTitle(getString(R.string.common_dialog_title_confirm))
            setMessage(getString(R.string.post_comment_back_confirm_dialog_message))
            // Each answer stores an empty string, so a receiver must test which key the bundle
            // contains, resultKeyYes or resultKeyNo, rather than read a value.
            setPositiveButton(getString(R.string.post_comment_back_confirm_dialog_message_ok)) { _, _ ->
                setFragmentResult(
                    "requestKeyBackConfirmDialog",
                    bundleOf("resultKeyYes" to "")
                )
            }
            setNegativeButton(getString(R.string.post_comment_back_confirm_dialog_cancel)) { _, _ ->
                setFragmentResult(
                    "requestKeyBackConfirmDialog",
                    bundleOf("resultKeyNo" to "")
                )
            }
        }
        // Dismissing without pressing a button sends no fragment result from this code.
        return builder.create()
    }
}
