/*
 * Shows a title and message with a single OK button, built from arguments set by newInstance and
 * read lazily. onCreateDialog inflates the binding first, then setupView fills the texts and sets
 * cancelability before the builder wraps the view, and the OK click reports BUTTON_POSITIVE
 * through setDialogResult. The binding lives from onCreateDialog until onDestroyView.
 */
package com.calvotor.mage2.ui.common.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.ViewTreeObserver
import android.widget.TextView
import com.calvotor.mage2.databinding.DialogSimpleOkBinding

class SimpleOkDialog : ExtensionDialogBase() {
    companion object {
        const val MODE_OK = "okDialog"

        private const val KEY_TITLE = "key_title_id"
        private const val KEY_MESSAGE = "key_message"
        private const val KEY_USE_BACK_CANCEL = "key_use_back_cancel"

        /**
         * useBackCancel defaults to false, making the dialog dismissible only through OK.
         */
        fun newInstance(mode: String, title: String, message: String, useBackCancel: Boolean = false): SimpleOkDialog {
            return SimpleOkDialog().apply {
                arguments = Bundle().apply {
                    putString("key_mode", mode)
                    putString(KEY_TITLE, title)
                    putString(KEY_MESSAGE, message)
                    putBoolean(KEY_USE_BACK_CANCEL, useBackCancel)
                }
            }
        }
    }

    private val title: String by lazy { arguments?.getString(KEY_TITLE) ?: "" }
    private val message: String by lazy { arguments?.getString(KEY_MESSAGE) ?: "" }
    /**
     * getBoolean already yields false for a missing key; the elvis only covers absent arguments.
     */
    private val useBackCancel: Boolean by lazy { arguments?.getBoolean(KEY_USE_BACK_CANCEL) ?: false }

    override val useEmptyActivityInteraction = true

    private var _binding: DialogSimpleOkBinding? = null
    /**
     * Throws if read before onCreateDialog or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {


        _binding = DialogSimpleOkBinding.inflate(layoutInflater, null, false)
        setupView()

        val builder = instantiateDialogBuilder()
        builder.setView(binding.root)


        builder.setPositiveButton(android.R.string.ok) { _,_ ->
            setDialogResult(DialogInterface.BUTTON_POSITIVE)
        }
        return builder.create().apply {
            // Same flag as isCancelable, so back and outside touches either both cancel or neither
            // does.
            setCanceledOnTouchOutside(useBackCancel)
        }
    }

    private fun setupView() {
        isCancelable = useBackCancel
        with(binding) {
            title.setText(this@SimpleOkDialog.title, TextView.BufferType.NORMAL)
            message.setText(this@SimpleOkDialog.message, TextView.BufferType.NORMAL)
            // Runs the inherited button layout helpers once after the first layout pass, then
            // unregisters itself so later layouts skip them.
            root.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    adjustInternalButtonLayout()
                    centeringInternalButtonLayout()
                    binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
