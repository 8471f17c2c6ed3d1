/*
 * Lets the user pick one entry from a string list passed in the arguments. It reports the chosen
 * index, not the string, to the target fragment through onActivityResult. The list and the
 * initially selected entry are read lazily from the arguments. setupView configures the picker,
 * and onCreateDialog either builds the dialog around it or falls back to the base dialog when
 * there is nothing to show.
 */
package com.calvotor.mage2.ui.common.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.ViewTreeObserver
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.ValuePickerDialogLayoutBinding

class BirthYearAndMonthSelectorDialog : CommonDialog() {

    private var _binding: ValuePickerDialogLayoutBinding? = null
    private val binding get() = _binding!!

    private val values: Array<String> by lazy {
        arguments?.getStringArray(KEY_PICKER_VALUES) ?: emptyArray()
    }

    private val firstSelectedValue: String? by lazy {
        arguments?.getString(KEY_FIRST_SELECTED_VALUE)
    }

    private fun setupView() {
        binding.apply {
            valuePicker.apply {
                minValue = 0
                // Picker positions 0 to size - 1 map one-to-one onto values, so the picker value
                // is an index into values.
                maxValue = values.size - 1
                displayedValues = values
                value = values.indexOf(firstSelectedValue)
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
        // Returning early here keeps an empty list from giving the picker a maxValue of -1.
        if (context == null || values.isNullOrEmpty()) {
            return super.onCreateDialog(savedInstanceState)
        }

        _binding = ValuePickerDialogLayoutBinding.inflate(layoutInflater, null, false)
        setupView()
        return instantiateDialogBuilder().run {
            setUpOkCancelButton()
            setPositiveButton(android.R.string.ok) { dialogInterface, witch ->
                val intent = Intent()
                intent.putExtra(INTENT_KEY_SELECTED_INDEX, binding.valuePicker.value)
                // witch is the clicked button, DialogInterface.BUTTON_POSITIVE (-1), which equals
                // Activity.RESULT_OK, so the target sees a successful result.
                targetFragment?.onActivityResult(targetRequestCode, witch, intent)
            }
            setNegativeButton(R.string.common_dialog_cancel, null)
            setView(binding.root)
            create()
        }
    }

    companion object {
        private const val KEY_FIRST_SELECTED_VALUE = "firstSelectedValue"
        private const val KEY_PICKER_VALUES = "pickerValues"
        const val INTENT_KEY_SELECTED_INDEX = "selectedIndex"
    }
}
