/*
 * Shows the user's birth year and month with an age computed from the current date. If that age is
 * under 20 it shows a parental-approval section, otherwise a confirmation section. onCreateDialog
 * inflates the binding and fills it through setupView, then wraps it in a builder dialog whose
 * register and back buttons forward to the two callback properties. The binding exists from
 * onCreateDialog until onDestroyView clears it.
 */
package com.calvotor.mage2.ui.common.dialog

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.DialogAgeRegistrationBinding
import java.util.Calendar

class AgeRegistrationDialog : DialogBase() {

    private var _binding: DialogAgeRegistrationBinding? = null
    /**
     * Non-null accessor for _binding; it is valid only between onCreateDialog and onDestroyView
     * and throws outside that window.
     */
    private val binding get() = _binding!!

    var registerButtonClickEvent: (() -> Unit)? = null
    var backButtonClickEvent: (() -> Unit)? = null

    private fun setupView() {
        binding.apply {
            // Bundle.getInt yields 0 for a missing key, so these values are null only when there
            // are no arguments at all.
            val birthYear: Int? = arguments?.getInt(KEY_BIRTH_YEAR)
            val birthMonth: Int? = arguments?.getInt(KEY_BIRTH_MONTH)
            if (birthYear != null && birthMonth != null) {
                val calendar = Calendar.getInstance()
                val currentYear = calendar[Calendar.YEAR]
                // Calendar months are zero-based, so adding 1 puts the current month in the same 1
                // to 12 range as the birth month.
                val currentMonth = calendar[Calendar.MONTH] + 1
                val age: Int = if (currentYear < birthYear ||
                    currentYear == birthYear && currentMonth < birthMonth
                ) {
                    Log.println(Log.ERROR, "Util", "$birthYear.$birthMonth is future ")
                    0
                } else {
                    // Counts whole years completed: a birth in month 5, viewed in month 3 of a
                    // year 24 later, gives 24 - 1 = 23, and a birth in the current year gives 0.
                    if (currentYear != birthYear) {
                        if (currentMonth >= birthMonth) {
                            currentYear - birthYear
                        } else {
                            currentYear - birthYear - 1
                        }
                    } else {
                        0
                    }
                }

                ageDisplay.text = this@AgeRegistrationDialog.getString(
                    R.string.age_registration_dialog_age_display,
                    birthYear,
                    birthMonth,
                    age
                )
                if (age < 20) {
                    parentApprovalGroup.visibility = View.VISIBLE
                    confirmation.visibility = View.GONE
                } else {
                    parentApprovalGroup.visibility = View.GONE
                    confirmation.visibility = View.VISIBLE
                }
            }

            arguments?.getString(KEY_LIMIT_LIST_TEXT)?.let {
                billingAmountLimitList.text = it
            }
            // Runs the two button-layout helpers once, after the first layout pass, then
            // unregisters itself so later layout passes don't repeat them.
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
        _binding = DialogAgeRegistrationBinding.inflate(layoutInflater, null, false)
        setupView()
        return instantiateDialogBuilder(context).run {
            setView(binding.root)
            setPositiveButton(R.string.age_registration_dialog_register) { _, _ ->
                registerButtonClickEvent?.invoke()
            }
            setNegativeButton(R.string.age_registration_dialog_back) { _, _ ->
                backButtonClickEvent?.invoke()
            }
            create()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {

        private const val KEY_BIRTH_YEAR: String = "birthYear"
        private const val KEY_BIRTH_MONTH: String = "birthMonth"
        private const val KEY_LIMIT_LIST_TEXT: String = "limitListText"
    }
}
