/*
 * Shows the first deletion confirmation step. It displays the point total, purchased title count
 * and ticket count that createDialog placed in the arguments, and offers delete and cancel
 * buttons. The AlertDialog comes from instantiateAccountResignDialogBuilder, so the chosen button
 * is recorded through setDialogResult. The binding lives from onCreateDialog until onDestroyView,
 * and setupView must run after inflation because it writes into the bound views.
 */
package com.calvotor.mage2.ui.common.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.ViewTreeObserver
import android.widget.TextView
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.DialogAccountConfirmResignBinding

class AccountResignConfirmDialog : AccountResignBaseDialog() {

    private var _binding: DialogAccountConfirmResignBinding? = null
    private val binding get() = _binding!!

    private fun setupView() {
        isCancelable = false
        // A value missing from the arguments shows as empty text rather than failing.
        binding.pointDetail.setText(pointTotal, TextView.BufferType.NORMAL)
        binding.purchasedDetail.setText(purchasedTitleNum, TextView.BufferType.NORMAL)
        binding.ticketDetail.setText(ticketNum, TextView.BufferType.NORMAL)
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // This runs once, after the first layout, and the listener then removes
                        // itself so later layouts leave the buttons alone.
                        adjustInternalButtonLayout()
                        centeringInternalButtonLayout()
                        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogAccountConfirmResignBinding.inflate(layoutInflater, null, false)
        setupView()

        return instantiateAccountResignDialogBuilder(
                binding.root,
                R.string.account_resign_dialog_action_delete,
                R.string.account_resign_dialog_action_cancel
        ).create().also {
            // With isCancelable false, neither back press nor an outside touch closes the dialog,
            // so the user must choose one of the two buttons.
            it.setCanceledOnTouchOutside(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
