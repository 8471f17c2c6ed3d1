/*
 * Creates dialog fragments whose settings are packed into argument bundles, with keys that match
 * what the fragments read back. newResDialog and newTextDialog both go through newDialog, which
 * fills a MessageDialogFragment. newModeDialog builds a SimpleOkDialogFragment separately.
 */
package app.dialog

import android.os.Bundle
import androidx.annotation.StringRes
import app.comic.model.BundleFactory

object DialogFactory {

    // Dialogのインスタンスを作成
    fun newDialog(
        @StringRes titleResId: Int,
        @StringRes messageResId: Int,
        titleText: String,
        messageText: String,
        cancelable: Boolean,
        dialogType: DialogType,
        userData: Bundle?,
        htmlMessage: Boolean,
        resultListenerKey: String?
    ) = MessageDialogFragment().apply {
        // The key names passed here are the titleResId and messageResId keys that
        // MessageDialogFragment reads.
        val bundle = BundleFactory.createBundle(titleResId, messageResId, "titleResId", "messageResId")
        bundle.putString("titleText", titleText)
        bundle.putString("messageText", messageText)
        // The type is stored as its ordinal and turned back with values(), so reordering
        // DialogType changes the meaning of bundles that were already created.
        bundle.putInt("dialogType", dialogType.ordinal)
        bundle.putBoolean("cancelable", cancelable)
        // userData is put only when non-null, so otherwise the key is absent.
        userData?.let { bundle.putBundle("userData", it) }
        bundle.putBoolean("htmlMessage", htmlMessage)
        bundle.putString("resultListenerKey", resultListenerKey)
        arguments = bundle
    }

    /**
     * Passes empty texts, which MessageDialogFragment skips as blank, so the resource ids supply
     * the title and message.
     */
    fun newResDialog(
        @StringRes
        titleResId: Int,
        @StringRes
        messageResId: Int,
        cancelable: Boolean = true,
        dialogType: DialogType = DialogType.DIALOG_OK,
        userData: Bundle? = null,
        resultListenerKey: String? = null,
    ): MessageDialogFragment = newDialog(titleResId, messageResId, "", "", cancelable, dialogType, userData, false, resultListenerKey)

    /**
     * Passes 0 ids, so only the texts are used; the message is always shown as plain text.
     */
    fun newTextDialog(
        titleText: String,
        messageText: String,
        cancelable: Boolean = true,
        dialogType: DialogType = DialogType.DIALOG_OK,
        userData: Bundle? = null,
        resultListenerKey: String? = null): MessageDialogFragment =
            newDialog(0, 0, titleText, messageText, cancelable, dialogType, userData, false, resultListenerKey)

    fun newModeDialog(mode: String?, titleId: String?, message: String): SimpleOkDialogFragment {
        val bundle = Bundle().apply {
            putString("key_mode", mode)
            // ResultDialog answers under requestKey, so the listeners of the mode hear the OK.
            putString("requestKey", mode)
            putString("key_title_id", titleId)
            putString("key_message", message)
            putBoolean("key_use_back_cancel", false)
        }
        return SimpleOkDialogFragment().apply { arguments = bundle }
    }
}
