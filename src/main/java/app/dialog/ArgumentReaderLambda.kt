/*
 * Reads one picker argument per switchId: 0 gives the first selected value or null, 1 gives wheel
 * repeat defaulting to true, and any other id gives the values or an empty array.
 */
package app.dialog

class ArgumentReaderLambda(
    private val host: NumberPickerDialogFragment,
    private val switchId: Int
) : () -> Any? {
    override fun invoke(): Any? = when (switchId) {
        0 -> host.arguments?.getString("firstSelectedValue")

        1 -> host.arguments?.getBoolean("isWheelRepeat") ?: true

        else -> host.arguments?.getStringArray("pickerValues") ?: emptyArray<String>()
    }
}
