/*
 * Returns one WheelPickerDialogFragment argument chosen by id: 0 the preselected value, which may
 * be null, 1 the wrap flag defaulting to true, any other the values defaulting to an empty array.
 */
package app.dialog

class PickerArgumentProvider(private val fragment: WheelPickerDialogFragment, private val id: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (id) {
            0 -> return fragment.arguments?.getString("firstSelectedValue")
            1 -> return fragment.arguments?.getBoolean("isWheelRepeat") ?: true
            else -> return fragment.arguments?.getStringArray("pickerValues") ?: emptyArray<String>()
        }

    }
}
