/*
 * Builds a NumberPicker dialog whose values, preselection and wrap flag come through
 * PickerArgumentProvider lazies, with each value cast to its type. It falls back to the parent's
 * dialog without a context or with no values. It uses id 4 for both the layout listener and the OK
 * click listener.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.NumberPicker
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.helpers.AppUtils.createUnsafeLazy
import app.viewer3.ValuePickerBinding
import com.kodansha.kmanga.R

class WheelPickerDialogFragment : MessageDialogFragment() {
    @Suppress("UNCHECKED_CAST")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (context == null || (pickerValues.value as Array<String>).isEmpty()) {
            return super.onCreateDialog(savedInstanceState)
        }

        binding = ValuePickerBinding.inflate(layoutInflater)
        val picker = binding!!.second as NumberPicker
        picker.minValue = 0
        picker.maxValue = (pickerValues.value as Array<String>).size - 1
        picker.wrapSelectorWheel = isWheelRepeat.value as Boolean
        picker.displayedValues = pickerValues.value as Array<String>
        // The preselection is cast to String? because it may be null; indexOf then gives -1, as it
        // does for a value not in the list.
        picker.value = (pickerValues.value as Array<String>).indexOf(firstSelectedValue.value as String?)
        (binding!!.first as ConstraintLayout).viewTreeObserver.addOnGlobalLayoutListener(FragmentLayoutListener(this, 4))

        val builder = instantiateDialogBuilder()
        // setupButtons runs before the OK and Cancel buttons are set, so those buttons replace any
        // it added.
        this.setupButtons(builder)
        builder.setPositiveButton(android.R.string.ok, DialogClickListener(this, 4))
        builder.setNegativeButton(R.string.common_dialog_cancel, null)
        builder.setView(binding!!.first as ConstraintLayout)

        return builder.create()
    }

    var binding: ValuePickerBinding? = null

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private val pickerValues = createUnsafeLazy(PickerArgumentProvider(this, 2))

    private val firstSelectedValue = createUnsafeLazy(PickerArgumentProvider(this, 0))
    override fun isCancelable(): Boolean {
        return true
    }

    private val isWheelRepeat = createUnsafeLazy(PickerArgumentProvider(this, 1))
}
