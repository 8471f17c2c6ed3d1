package history

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.calvotor.mage2.R

/**
 * Asks whether the viewed title (argument "title_id") leaves the viewed history. A yes reports
 * the title under "request_key_viewed_history_confirm_delete"; a no only closes.
 */
class TitleDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val titleId = arguments?.getInt("title_id") ?: 0
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.common_dialog_title_confirm)
            .setMessage(R.string.viewed_title_history_dialog_message_delete_title_confirm)
            .setPositiveButton(R.string.delete) { _, _ ->
                setFragmentResult(
                    "request_key_viewed_history_confirm_delete",
                    bundleOf("request_key_viewed_history_title_id" to titleId)
                )
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }
}
