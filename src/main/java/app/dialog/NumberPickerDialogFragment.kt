/*
 * Builds a dialog holding a NumberPicker over string values from the arguments, with one of them
 * preselected. It registers FragmentLayoutListener id 0 to size and place the dialog after layout.
 * Without a context, or with no values, it returns the parent's dialog instead.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.NumberPicker
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.helpers.AppUtils.createUnsafeLazy
import app.viewer3.ValuePickerBinding
import com.kodansha.kmanga.R

class NumberPickerDialogFragment : MessageDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (context == null || pickerValues.isEmpty()) {
            return super.onCreateDialog(savedInstanceState)
        }

        binding = ValuePickerBinding.inflate(layoutInflater)
        val picker = binding!!.second as NumberPicker
        picker.minValue = 0
        picker.maxValue = pickerValues.size - 1
        picker.wrapSelectorWheel = isWheelRepeat
        picker.displayedValues = pickerValues
        // indexOf yields -1 when firstSelectedValue is null or not in the list; with values A, B
        // and C and first value B, maxValue is 2 and value is 1.
        picker.value = pickerValues.indexOf(firstSelectedValue)
        (binding!!.first as ConstraintLayout).viewTreeObserver.addOnGlobalLayoutListener(FragmentLayoutListener(this, 0))

        val builder = instantiateDialogBuilder()
        // setupButtons runs first, so the OK and Cancel buttons set next replace any positive or
        // negative button it added.
        this.setupButtons(builder)
        builder.setPositiveButton(android.R.string.ok, DialogClickListener(this, 0))
        builder.setNegativeButton(R.string.common_dialog_cancel, null)
        builder.setView(binding!!.first as ConstraintLayout)

        return builder.create()
    }
    var binding: ValuePickerBinding? = null

    private val firstSelectedValue: String? by createUnsafeLazy { arguments?.getString("firstSelectedValue") }
    override fun isCancelable(): Boolean {
        return true
    }

    private val isWheelRepeat: Boolean by createUnsafeLazy { arguments?.getBoolean("isWheelRepeat") ?: true }

    private val pickerValues: Array<String> by createUnsafeLazy {
        arguments?.getStringArray("pickerValues") ?: emptyArray<String>()
    }
}
