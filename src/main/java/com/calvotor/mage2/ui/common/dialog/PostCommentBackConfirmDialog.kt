/*
 * Asks whether to leave comment posting and answers through the fragment result API under
 * REQUEST_KEY_BACK_CONFIRM_DIALOG. Yes puts RESULT_KEY_YES in the bundle and no puts
 * RESULT_KEY_NO.
 */
package com.calvotor.mage2.ui.common.dialog

import android.app.Dialog
import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

import com.kodansha.kmanga.R

/**
 * コメント投稿時の確認ダイアログ
 */
class PostCommentBackConfirmDialog : DialogBase() {
    companion object {
        const val REQUEST_KEY_BACK_CONFIRM_DIALOG = "requestKeyBackConfirmDialog"
        const val RESULT_KEY_YES = "resultKeyYes"
        const val RESULT_KEY_NO = "resultKeyNo"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = instantiateDialogBuilder(context)
        builder.setTitle(getString(R.string.post_comment_back_confirm_dialog_title))
        builder.setMessage(getString(R.string.post_comment_back_confirm_dialog_message))
        builder.setPositiveButton(getString(R.string.post_comment_back_confirm_dialog_message_ok)) { _, _ ->
            setFragmentResult(REQUEST_KEY_BACK_CONFIRM_DIALOG, bundleOf(RESULT_KEY_YES to ""))
        }
        // Cancel also reports DIALOG_RESULT_CANCEL through sendResult before the fragment result,
        // so listeners of both kinds hear about it. The bundles carry empty values, so a listener
        // should test which key is present.
        builder.setNegativeButton(getString(R.string.post_comment_back_confirm_dialog_cancel)) { _, _ ->
            sendResult(CommonDialog.DIALOG_RESULT_CANCEL)
            setFragmentResult(REQUEST_KEY_BACK_CONFIRM_DIALOG, bundleOf(RESULT_KEY_NO to ""))
        }
        return builder.create()
    }
}
