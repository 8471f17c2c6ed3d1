/*
 * Shows the final notice that the account was deleted, with a single OK button that records
 * BUTTON_POSITIVE through setDialogResult. The dialog cannot be dismissed by back press or by an
 * outside touch. The layout binding is created in onCreateDialog and cleared in onDestroyView. A
 * one-shot global layout listener adjusts and centers the dialog's internal buttons after the
 * first layout pass.
 */
package com.calvotor.mage2.ui.common.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.ViewTreeObserver
import com.calvotor.mage2.databinding.DialogAccountCompleteResignBinding

class AccountResignCompleteDialog : AccountResignBaseDialog() {
    override val useEmptyActivityInteraction = true

    private var _binding: DialogAccountCompleteResignBinding? = null
    /**
     * This throws if it is used before onCreateDialog inflates the binding or after onDestroyView
     * clears it.
     */
    private val binding get() = _binding!!

    private fun setupView() {
        isCancelable = false
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        adjustInternalButtonLayout()
                        centeringInternalButtonLayout()
                        // Removing the listener keeps the button adjustment to a single run; if it
                        // stayed registered, the adjustment would repeat on every layout pass.
                        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogAccountCompleteResignBinding.inflate(layoutInflater, null, false)
        setupView()

        val builder = instantiateDialogBuilder()
        builder.setView(binding.root)
        builder.setPositiveButton(android.R.string.ok) { _, _ ->
            setDialogResult(DialogInterface.BUTTON_POSITIVE)
        }
        val alertDialog = builder.create()
        // Together with isCancelable = false, this leaves OK as the only way to close the dialog.
        alertDialog.setCanceledOnTouchOutside(false)
        return alertDialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
