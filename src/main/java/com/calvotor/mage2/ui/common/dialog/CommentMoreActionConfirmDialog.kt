/*
 * Builds a confirmation dialog for a comment action from the title, message, type, request key and
 * comment id held in its arguments. In the yes/no form, each button posts a fragment result under
 * the caller's request key. The comment id is stored under RESULT_KEY_YES or RESULT_KEY_NO, so the
 * listener can tell which button was pressed from the key alone. Touching outside the dialog does
 * not dismiss it.
 */
package com.calvotor.mage2.ui.common.dialog

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.kodansha.kmanga.R

class CommentMoreActionConfirmDialog : DialogBase() {

    private val requestKey by lazy { arguments?.getString(KEY_REQUEST).orEmpty() }
    private val commentId by lazy { arguments?.getInt(KEY_COMMENT_ID) ?: 0 }
    private val title by lazy { arguments?.getString(KEY_TITLE).orEmpty() }
    private val message by lazy { arguments?.getString(KEY_MESSAGE).orEmpty() }
    /**
     * The stored int is an ordinal into DialogType: 0 gives DIALOG_YES_NO, 1 gives DIALOG_OK, and
     * a missing key falls back to 0.
     */
    private val type by lazy {
        (arguments?.getInt(KEY_TYPE) ?: 0).let { DialogType.values()[it] }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = instantiateDialogBuilder(context)
        builder.setTitle(title)
        // The flags overload of Html.fromHtml needs Android N, so the call is split by API level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            builder.setMessage(Html.fromHtml(message))
        } else {
            builder.setMessage(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY))
        }
        when (type) {
            DialogType.DIALOG_YES_NO -> {
                builder.setPositiveButton(R.string.common_dialog_yes) { _, _ ->
                    setFragmentResult(
                        requestKey,
                        bundleOf(
                            RESULT_KEY_YES to commentId
                        )
                    )
                }
                builder.setNegativeButton(R.string.common_dialog_no) { _, _ ->
                    setFragmentResult(
                        requestKey,
                        bundleOf(
                            RESULT_KEY_NO to commentId
                        )
                    )
                }
            }
            DialogType.DIALOG_OK -> {
                // The button only closes the dialog; no fragment result is set, so the caller is
                // not notified.
                builder.setPositiveButton(R.string.common_dialog_yes) { _, _ ->
                }
            }
        }
        return builder.create()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The dialog is read after super.onCreateView, and the ?. call does nothing if no dialog
        // is present.
        dialog?.setCanceledOnTouchOutside(false)
        return view
    }

    enum class DialogType {
        DIALOG_YES_NO, DIALOG_OK
    }

    companion object {
        private const val KEY_REQUEST = "request"
        private const val KEY_COMMENT_ID = "commentId"
        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"
        private const val KEY_TYPE = "type"

        /**
         * These are request keys callers can pass as KEY_REQUEST; each result bundle holds exactly
         * one of the two result keys, mapped to the comment id.
         */
        const val REQUEST_KEY_CONFIRM_INVISIBLE_DIALOG = "requestKeyConfirmInvisibleDialog"
        const val RESULT_KEY_YES = "resultKeyYes"
        const val RESULT_KEY_NO = "resultKeyNo"

        const val REQUEST_KEY_CONFIRM_REPORT_DIALOG = "requestKeyConfirmReportDialog"
    }
}
