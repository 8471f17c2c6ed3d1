/*
 * Shows a standard alert whose title, message and buttons come from the arguments written by
 * DialogFactory. Each setting is read lazily from the bundle with a default. onCreateDialog
 * prefers text over resource ids, and setupButtons, which subclasses may override, adds buttons
 * according to the flags of the dialog type. Cancelling reports a result derived from the same
 * flags.
 */
package app.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog.DialogType.MASK_CANCEL
import app.dialog.DialogType.MASK_OK
import app.dialog.DialogType.MASK_STRING_YES_NO
import com.kodansha.kmanga.R

open class MessageDialogFragment : BaseDialogFragment() {

    val titleText by lazy { arguments?.getString("titleText", "") ?: "" }
    val titleResId by lazy { arguments?.getInt("titleResId", 0) ?: 0 }
    val messageText by lazy { arguments?.getString("messageText", "") ?: "" }
    val messageResId by lazy { arguments?.getInt("messageResId", 0) ?: 0 }
    /**
     * No arguments gives DIALOG_OK, while arguments without the key give the constant at index 0.
     */
    val dialogType by lazy {
            arguments?.getInt("dialogType")?.let { DialogType.values()[it] } ?: DialogType.DIALOG_OK }
    val cancelable by lazy {
        arguments?.getBoolean("cancelable", true) ?: true
    }
    val htmlMessage by lazy { arguments?.getBoolean("htmlMessage", false) ?: false }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = instantiateDialogBuilder()
        // タイトルをセット
        when {
            titleText.isNotBlank() -> builder.setTitle(titleText)
            titleResId != 0 -> builder.setTitle(titleResId)
        }
        // メッセージあるか

        when {
            // With htmlMessage true, markup in the text is parsed as HTML; otherwise the text is
            // shown exactly as typed.
            messageText.isNotBlank() ->
                if (htmlMessage) builder.setMessage(Html.fromHtml(messageText, 0))
                else builder.setMessage(messageText)
            messageResId != 0 ->
                builder.setMessage(messageResId)
        }
        setupButtons(builder)

        return builder.create()
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val ret = super.onCreateView(inflater, container, savedInstanceState)

        dialog?.setCanceledOnTouchOutside(false)
        return ret
    }

    open fun setupButtons(builder: AlertDialog.Builder) {
        // ボタンを設定
        val hasOk = dialogType.hasFlag(MASK_OK)
        val buttonLabelIsStringResources = dialogType.hasFlag(MASK_STRING_YES_NO)

        // MASK_STRING_YES_NO only swaps the labels, giving Yes and No instead of OK and Cancel;
        // both buttons share clickListener.
        if (hasOk) {
            builder.setPositiveButton(
                if (buttonLabelIsStringResources) R.string.common_dialog_yes else android.R.string.ok, clickListener)
        }
        if (dialogType.hasFlag(MASK_CANCEL)) {
            builder.setNegativeButton(
                if (buttonLabelIsStringResources) R.string.common_dialog_no else R.string.common_dialog_cancel, clickListener)
        }
    }

    /**
     * A type with the cancel flag reports 0, and an OK-only type reports BUTTON_POSITIVE (-1), so
     * cancelling counts as OK; a type with neither flag reports nothing.
     */
    final override fun onCancel(dialog: DialogInterface) {
        if (dialogType.hasFlag(MASK_CANCEL))
            sendResult(0)
        else if (dialogType.hasFlag(MASK_OK))
            sendResult(DialogInterface.BUTTON_POSITIVE)
    }
}
