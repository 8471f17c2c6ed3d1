/*
 * Presents a transparent action sheet for one comment, with hide, report and cancel entries. Hide
 * and report each post a fragment result under REQUEST_KEY_MORE_DIALOG that carries the comment id
 * under its own result key, then call sendResult with RESULT_OK. Cancel only calls sendResult with
 * BUTTON_NEGATIVE. The view binding lives from onCreateDialog until onDestroyView.
 */
package com.calvotor.mage2.ui.common.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.DialogCommentMoreActionBinding

class CommentMoreActionDialog : DialogBase() {

    private var _binding: DialogCommentMoreActionBinding? = null
    /**
     * Throws if it is read before onCreateDialog or after onDestroyView clears the backing field.
     */
    private val binding get() = _binding!!

    private val commentId by lazy { arguments?.getInt(KEY_COMMENT_ID) ?: 0 }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with no parent, because the view is handed to the dialog builder instead of
        // being attached to a container.
        _binding = DialogCommentMoreActionBinding.inflate(
            layoutInflater,
            null,
            false
        )

        binding.commentMoreActionInvisibleComment.setOnClickListener {
            setFragmentResult(
                REQUEST_KEY_MORE_DIALOG,
                bundleOf(
                    RESULT_KEY_INVISIBLE_COMMENT to commentId
                )
            )
            sendResult(Activity.RESULT_OK)
        }

        binding.commentMoreActionReportComment.setOnClickListener {
            setFragmentResult(
                REQUEST_KEY_MORE_DIALOG,
                bundleOf(
                    RESULT_KEY_REPORT_COMMENT to commentId
                )
            )
            sendResult(Activity.RESULT_OK)
        }

        binding.commentMoreActionCancel.setOnClickListener {
            sendResult(DialogInterface.BUTTON_NEGATIVE)
        }

        return instantiateDialogBuilder(
            requireContext(),
            R.style.TransparentDialogTheme
        ).apply {
            setView(binding.root)
        }.create().also {
            // Clearing the window background to transparent, on top of TransparentDialogTheme,
            // leaves only the inflated layout's own drawing visible.
            it.window?.setBackgroundDrawable(
                ColorDrawable(
                    ResourcesCompat.getColor(
                        resources,
                        android.R.color.transparent,
                        null
                    )
                )
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the dialog's views are not held after the view is destroyed.
        _binding = null
    }

    companion object {
        private const val KEY_COMMENT_ID = "commentId"

        const val REQUEST_KEY_MORE_DIALOG = "requestKeyMoreDialog"
        const val RESULT_KEY_INVISIBLE_COMMENT = "invisibleComment"
        const val RESULT_KEY_REPORT_COMMENT = "reportComment"
    }
}
