/*
 * Shows the reached billing limit next to a list text of limits, with yes and no buttons. Only yes
 * reports back, through positiveButtonClickEvent, while no just closes the dialog. setupView
 * copies both values from the fragment arguments into the inflated binding before onCreateDialog
 * wraps it in the builder dialog.
 */
package com.calvotor.mage2.ui.common.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.ViewTreeObserver
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.DialogBillingAmountDisplayBinding
import java.text.NumberFormat

class BillingAmountDisplayDialog : DialogBase() {

    private var _binding: DialogBillingAmountDisplayBinding? = null
    private val binding get() = _binding!!

    var positiveButtonClickEvent: (() -> Unit)? = null

    private fun setupView() {
        binding.apply {
            // getFloat returns 0f for a missing key, so this block is skipped only when arguments
            // are absent. The number is grouped by the default locale, e.g. 10000f shows as 10,000
            // in an English locale.
            arguments?.getFloat(KEY_REACHED_LIMIT)?.also {
                billingAmount.text = String.format(
                    getString(R.string.billing_amount_exceed_limit_and_ask_confirmation),
                    NumberFormat.getNumberInstance().format(it)
                )
            }
            arguments?.getString(KEY_LIMIT_LIST_TEXT)?.let {
                billingAmountLimitList.text = it
            }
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
        _binding = DialogBillingAmountDisplayBinding.inflate(layoutInflater, null, false)
        setupView()
        return instantiateDialogBuilder(context).run {
            setView(binding.root)
            setPositiveButton(R.string.billing_amount_display_dialog_yes) { _, _ ->
                positiveButtonClickEvent?.invoke()
            }
            // The empty listener means this button only closes the dialog.
            setNegativeButton(R.string.billing_amount_display_dialog_no) { _, _ -> }
            create()
        }
    }

    companion object {

        private const val KEY_REACHED_LIMIT: String = "reachedLimit"
        private const val KEY_LIMIT_LIST_TEXT: String = "limitListText"
    }
}
