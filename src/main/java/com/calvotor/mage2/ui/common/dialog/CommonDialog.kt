/*
 * Shows a standard alert dialog whose title, message, buttons and cancel behaviour all come from a
 * Bundle of arguments. The Factory overloads fill that Bundle and record a target fragment and
 * request code, and the lazy properties read it back on first use. onCreateDialog sets
 * cancelability and fills a builder from DialogBase through setTitleMessage and
 * setUpOkCancelButton. onCancel turns a cancel into a result chosen by the dialog type, and
 * onSaveInstanceState keeps the request code across recreation.
 */
package com.calvotor.mage2.ui.common.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.kodansha.kmanga.R
import com.calvotor.mage2.ui.common.fragments.CommonFragmentBase

/**
 * 共通ダイアログフラグメントクラス
 * 普通に表示されるAlertDialog
 */
open class CommonDialog : DialogBase() {

    companion object {

        /**
         * Key for the request code; it is written only to saved instance state, never to the
         * arguments.
         */
        private const val KEY_REQUEST_CODE = "request_code"

        const val KEY_TITLE_RES_ID = "titleResId"
        const val KEY_MESSAGE_RES_ID = "messageResId"
        const val KEY_TITLE_TEXT = "titleText"
        const val KEY_MESSAGE_TEXT = "messageText"
        private const val KEY_CANCELABLE = "cancelable"
        private const val KEY_HTML_MESSAGE = "htmlMessage"
        const val KEY_DIALOG_TYPE = "dialogType"
        /**
         * OK and YES share BUTTON_POSITIVE, and CANCEL and NO share BUTTON_NEGATIVE, so a result
         * value does not say which labels were shown.
         */
        const val DIALOG_RESULT_OK = DialogInterface.BUTTON_POSITIVE
        const val DIALOG_RESULT_CANCEL = DialogInterface.BUTTON_NEGATIVE
        const val DIALOG_RESULT_YES = DialogInterface.BUTTON_POSITIVE
        const val DIALOG_RESULT_NO = DialogInterface.BUTTON_NEGATIVE
    }

    /**
     * Each type is a bit set: 1 adds a positive button, 2 a negative one, and 16 switches the
     * labels to yes/no, so DIALOG_YES_NO is 1|2|16 = 19. Types are stored by ordinal, so
     * reordering entries changes how existing arguments are read.
     */
    enum class DialogType private constructor(val mask: Int) {
        DIALOG_NONE(0),
        MASK_OK(1),
        MASK_CANCEL(2),
        MASK_STRING_YES_NO(16),
        DIALOG_OK(MASK_OK.mask),
        DIALOG_OK_CANCEL(MASK_OK.mask or MASK_CANCEL.mask),
        DIALOG_YES_NO(MASK_OK.mask or MASK_CANCEL.mask or MASK_STRING_YES_NO.mask);

        /**
         * True when the masks share any bit, not when one contains the other: DIALOG_OK (1)
         * includes DIALOG_OK_CANCEL (3) because 1 and 3 is 1. DIALOG_NONE has mask 0 and includes
         * nothing. Infix "and" binds tighter than "!=", so this is (mask and type.mask) != 0.
         */
        fun includes(type: DialogType): Boolean {
            return mask and type.mask != 0
        }
    }
    /**
     * Every overload ends in the last create; the resource-ID forms pass empty strings and the
     * string forms pass 0 IDs, so each fills only one source.
     */
    object Factory {

        fun create(fragment: CommonFragmentBase, requestCode: Int, @StringRes title: Int,
                   @StringRes message: Int, cancelable: Boolean = true,
                   dialogType: DialogType= DialogType.DIALOG_OK,
                   userArgs: Bundle? = null): CommonDialog {
            return create(fragment, requestCode, title, message, "", "",
                    cancelable, dialogType, userArgs)
        }

        fun create(requestCode: Int, @StringRes title: Int, @StringRes message: Int, cancelable: Boolean = true,
                   dialogType: DialogType= DialogType.DIALOG_OK,
                   userArgs: Bundle? = null): CommonDialog {
            return create(null, requestCode, title, message, "", "",
                    cancelable, dialogType, userArgs)
        }

        fun create(fragment: CommonFragmentBase, requestCode: Int, title: String,
                   message: String, cancelable: Boolean = true,
                   dialogType: DialogType= DialogType.DIALOG_OK,
                   userArgs: Bundle? = null): CommonDialog {
            return create(fragment, requestCode, 0, 0, title, message,
                    cancelable, dialogType, userArgs)
        }

        fun create(requestCode: Int, title: String,
                   message: String, cancelable: Boolean = true,
                   dialogType: DialogType = DialogType.DIALOG_OK,
                   userArgs: Bundle? = null, htmlMessage: Boolean = false): CommonDialog {
            return create(null, requestCode, 0, 0, title, message,
                    cancelable, dialogType, userArgs, htmlMessage)
        }

        /**
         * Takes title and message first so a dialog can be made without a fragment; the request
         * code then defaults to 0.
         */
        fun create(title: String, message: String, fragment: CommonFragmentBase? = null,
                   requestCode: Int = 0, cancelable: Boolean = true,
                   dialogType: DialogType = DialogType.DIALOG_OK,
                   userArgs: Bundle? = null, htmlMessage: Boolean = false): CommonDialog {
            return create(fragment, requestCode, 0, 0, title, message,
                    cancelable, dialogType, userArgs, htmlMessage)
        }

        /**
         * With a null fragment only the request code is recorded.
         */
        fun create(fragment: CommonFragmentBase?, requestCode: Int, @StringRes title: Int,
                   @StringRes message: Int, titleText: String, messageText: String,
                   cancelable: Boolean = true, dialogType: DialogType = DialogType.DIALOG_OK,
                   userArgs: Bundle? = null, htmlMessage: Boolean = false) =
                CommonDialog().apply {
                    arguments = Bundle().apply {
                        putInt(KEY_TITLE_RES_ID, title)
                        putInt(KEY_MESSAGE_RES_ID, message)
                        putString(KEY_TITLE_TEXT, titleText)
                        putString(KEY_MESSAGE_TEXT, messageText)
                        putInt(KEY_DIALOG_TYPE, dialogType.ordinal)
                        putBoolean(KEY_CANCELABLE, cancelable)
                        if (userArgs != null) putBundle("userData", userArgs)
                        putBoolean(KEY_HTML_MESSAGE, htmlMessage)
                    }
                    setTargetFragment(fragment, requestCode)
                }

    }

    /**
     * Each delegate reads its argument once, on first access, so later changes to arguments are
     * not seen. Null arguments give empty text, 0 IDs, no HTML and cancelable.
     */
    private val titleDelegate = lazy {
        arguments?.getString(KEY_TITLE_TEXT, "") ?: ""
    }

    private val titleResIdDelegate = lazy {
        arguments?.getInt(KEY_TITLE_RES_ID, 0) ?: 0
    }

    private val messageDelegate = lazy {
        arguments?.getString(KEY_MESSAGE_TEXT, "") ?: ""
    }

    private val messageResIdDelegate = lazy {
        arguments?.getInt(KEY_MESSAGE_RES_ID, 0) ?: 0
    }

    private val htmlMessageDelegate = lazy {
        arguments?.getBoolean(KEY_HTML_MESSAGE, false) ?: false
    }

    private val typeDelegate = lazy {
        // getInt without a default returns 0 for a missing key, which is DIALOG_NONE's ordinal;
        // DIALOG_OK is used only when arguments itself is null.
        val index = arguments?.getInt(KEY_DIALOG_TYPE)
        if (index != null) DialogType.values()[index] else DialogType.DIALOG_OK
    }

    private val isCancelableArgDelegate = lazy {
        arguments?.getBoolean(KEY_CANCELABLE, true) ?: true
    }

    private val htmlMessage: Boolean by htmlMessageDelegate

    private val message: String by messageDelegate

    private val messageResId: Int by messageResIdDelegate

    private val title: String by titleDelegate

    private val titleResId: Int by titleResIdDelegate

    private val type: DialogType by typeDelegate

    private val isCancelableArg: Boolean by isCancelableArgDelegate

    /**
     * A type with a negative button reports RESULT_CANCELED; an OK-only type reports RESULT_OK, so
     * pressing back on a one-button dialog counts as OK. DIALOG_NONE reports nothing.
     */
    override fun onCancel(dialog: DialogInterface) {

        if (type.includes(DialogType.MASK_CANCEL)) {
            sendResult(Activity.RESULT_CANCELED)
        } else if (type.includes(DialogType.MASK_OK)) {
            sendResult(Activity.RESULT_OK)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Check Restore
        // 復元処理
        if (savedInstanceState != null) {
            // After recreation the target fragment is cleared but the request code saved in
            // onSaveInstanceState is kept.
            setTargetFragment(null, savedInstanceState.getInt(KEY_REQUEST_CODE))
        }

        // When false, neither back press nor any other cancel reaches onCancel.
        isCancelable = isCancelableArg

        return instantiateDialogBuilder().apply {

            setTitleMessage()
            setUpOkCancelButton()

        }.create()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Outside touches never cancel, even on a cancelable dialog, so of the user's actions only
        // back press can.
        dialog?.setCanceledOnTouchOutside(false)

        return view
    }




    override fun onSaveInstanceState(outState: Bundle) {

        // Read back in onCreateDialog when savedInstanceState is non-null.
        outState.putInt(KEY_REQUEST_CODE, targetRequestCode)

        super.onSaveInstanceState(outState)

    }


    /**
     * Text wins over a resource ID; a blank string falls back to the ID, and with neither the
     * builder gets no title or message. HTML parsing applies only to string messages, never to
     * resource IDs.
     */
    open fun AlertDialog.Builder.setTitleMessage() {

        if (!title.isBlank()) {
            setTitle(title) // 文字列Title
        } else if (titleResId != 0) {
            setTitle(titleResId) // リソースIDTitle
        }

        if (!message.isBlank()) {
            if (htmlMessage) {
                // Before API 24 only the one-argument fromHtml exists; later versions use legacy
                // mode, which keeps the older parsing behaviour.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    @Suppress("DEPRECATION")
                    setMessage(Html.fromHtml(message))
                } else {
                    setMessage(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY))
                }
            } else {
                setMessage(message) // 文字列Message
            }
        } else if (messageResId != 0) {
            setMessage(messageResId) // リソースIDMessage
        }
    }

    /**
     * DIALOG_OK shows OK only, DIALOG_OK_CANCEL shows OK and Cancel, DIALOG_YES_NO shows Yes and
     * No, and DIALOG_NONE shows no buttons. Both buttons share onClickListener, which receives
     * BUTTON_POSITIVE or BUTTON_NEGATIVE, matching the DIALOG_RESULT constants.
     */
    open fun AlertDialog.Builder.setUpOkCancelButton() {

        if (type.includes(DialogType.MASK_OK)) {
            setPositiveButton(
                    if (type.includes(DialogType.MASK_STRING_YES_NO)) R.string.common_dialog_yes else android.R.string.ok,
                    onClickListener)
        }

        if (type.includes(DialogType.MASK_CANCEL)) {
            setNegativeButton(
                    if (type.includes(DialogType.MASK_STRING_YES_NO)) R.string.common_dialog_no else R.string.common_dialog_cancel,
                    onClickListener)
        }

    }
}
