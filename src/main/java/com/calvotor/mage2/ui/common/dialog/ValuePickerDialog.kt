/*
 * Shows a NumberPicker over the string array passed in the arguments, starting on the entry equal
 * to the passed first value, and on OK hands the chosen index back to the target fragment through
 * onActivityResult. onCreateDialog inflates the binding, runs setupView and builds the OK/Cancel
 * dialog; onDestroyView clears the binding, so binding is usable only between those two points.
 */
package com.calvotor.mage2.ui.common.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.ViewTreeObserver
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.ValuePickerDialogLayoutBinding

class ValuePickerDialog : CommonDialog() {

    companion object {
        // 選択中のもの
        const val INTENT_KEY_SELECTED_INDEX = "selectedIndex"
        private const val KEY_PICKER_VALUES = "pickerValues"
        private const val KEY_FIRST_SELECTED_VALUE = "firstSelectedValue"
    }

    private var _binding: ValuePickerDialogLayoutBinding? = null
    private val binding get() = _binding!!
    /**
     * Read once, on first access; missing arguments or a missing array give an empty array, which
     * makes onCreateDialog fall back to the base dialog.
     */
    private val values: Array<String> by lazy { arguments?.getStringArray(KEY_PICKER_VALUES) ?: arrayOf() }
    private val firstSelectedValue: String? by lazy { arguments?.getString(KEY_FIRST_SELECTED_VALUE) }

    private fun setupView() {
        binding.valuePicker.apply {
            minValue = 0
            // Picker positions run from 0 to size-1 and are labelled by the strings, so three
            // values give positions 0, 1 and 2.
            maxValue = values.size - 1
            displayedValues = values
            value = values.indexOf(firstSelectedValue)
        }
        binding.root.apply {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    adjustInternalButtonLayout()
                    centeringInternalButtonLayout()
                    // Removed after the first layout pass so the button adjustment and centering
                    // run only once.
                    binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        context ?: return super.onCreateDialog(savedInstanceState)
        if (values.isEmpty()) return super.onCreateDialog(savedInstanceState)
        _binding = ValuePickerDialogLayoutBinding.inflate(layoutInflater, null, false)
        setupView()
        val builder = instantiateDialogBuilder()
        builder.setUpOkCancelButton()
        builder.setPositiveButton(android.R.string.ok) { _, which ->
            val data = Intent().apply {
                // The result is the index into values, not the string itself.
                putExtra(INTENT_KEY_SELECTED_INDEX, binding.valuePicker.value)
            }
            // The button id that the builder passes in as which becomes the result code.
            targetFragment?.onActivityResult(targetRequestCode, which, data)
        }
        builder.setNegativeButton(R.string.common_dialog_cancel, null)
        builder.setView(binding.root)
        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
