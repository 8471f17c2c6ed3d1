/*
 * Displays the reached billing limit in both the title and a limit line, along with the amount
 * purchased so far and a list text of limits. Its OK button only closes the dialog. setupView
 * fills the binding from the fragment arguments before onCreateDialog wraps it, and onDestroyView
 * drops the binding so it is not held past the view.
 */
package com.calvotor.mage2.ui.common.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.ViewTreeObserver
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.DialogBillingAmountLimtExcessBinding
import java.text.NumberFormat

class BillingAmountLimitExcessDialog : DialogBase() {

    private var _binding: DialogBillingAmountLimtExcessBinding? = null
    private val binding get() = _binding!!

    private fun setupView() {
        binding.apply {
            // Both lines format the same reached-limit value with default-locale grouping. A
            // missing key reads as 0f, so only absent arguments skip this block.
            arguments?.getFloat(KEY_REACHED_LIMIT)?.also {
                title.text = String.format(
                    getString(R.string.billing_amount_exceed_limit_and_ask_confirmation),
                    NumberFormat.getNumberInstance().format(it)
                )
                billingAmountLimit.text = String.format(
                    getString(R.string.billing_amount_limit_excess_dialog_billing_amount_limit),
                    NumberFormat.getNumberInstance().format(it)
                )
            }
            // The purchased amount uses its own format string but the same number grouping as the
            // limit.
            arguments?.getFloat(KEY_PURCHASED_AMOUNT)?.also {
                currentBillingAmount.text = String.format(
                    getString(R.string.billing_amount_limit_excess_dialog_current_billing_amount),
                    NumberFormat.getNumberInstance().format(it)
                )
            }
            arguments?.getString(KEY_LIMIT_LIST_TEXT)?.let {
                billingAmountLimitList.text = it
            }

            // One-shot listener: the button helpers run after the first layout pass, then it
            // unregisters.
            root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    adjustInternalButtonLayout()
                    centeringInternalButtonLayout()
                    root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogBillingAmountLimtExcessBinding.inflate(layoutInflater, null, false)
        setupView()
        return instantiateDialogBuilder(context).run {
            setView(binding.root)
            setPositiveButton(android.R.string.ok) { _, _ -> }
            create()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {

        private const val KEY_REACHED_LIMIT: String = "reachedLimit"
        private const val KEY_PURCHASED_AMOUNT: String = "purchasedAmount"
        private const val KEY_LIMIT_LIST_TEXT: String = "limitListText"
    }
}
