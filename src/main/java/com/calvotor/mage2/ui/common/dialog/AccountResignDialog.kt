/*
 * Shows the last deletion confirmation step. It shows the same point, purchased title and ticket
 * figures as the first step, but its positive button carries the make-sure-delete label. Both
 * buttons report through setDialogResult via instantiateAccountResignDialogBuilder. The view
 * binding exists only between onCreateDialog and onDestroyView.
 */
package com.calvotor.mage2.ui.common.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.ViewTreeObserver
import android.widget.TextView
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.DialogAccountResignBinding

class AccountResignDialog : AccountResignBaseDialog() {

    private var _binding: DialogAccountResignBinding? = null
    private val binding get() = _binding!!

    private fun setupView() {
        isCancelable = false
        // These values come from the lazy base properties, so they are empty strings when
        // createDialog was called without counts.
        binding.pointDetail.setText(pointTotal, TextView.BufferType.NORMAL)
        binding.purchasedDetail.setText(purchasedTitleNum, TextView.BufferType.NORMAL)
        binding.ticketDetail.setText(ticketNum, TextView.BufferType.NORMAL)
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The button layout is adjusted once, after real sizes are known, and the
                        // listener then unregisters itself.
                        adjustInternalButtonLayout()
                        centeringInternalButtonLayout()
                        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogAccountResignBinding.inflate(layoutInflater, null, false)
        setupView()

        return instantiateAccountResignDialogBuilder(
                binding.root,
                R.string.account_resign_dialog_action_make_sure_delete,
                R.string.account_resign_dialog_action_cancel
        ).create().also {
            // The dialog ignores outside touches and back press, so it closes only through the
            // delete or cancel button.
            it.setCanceledOnTouchOutside(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
