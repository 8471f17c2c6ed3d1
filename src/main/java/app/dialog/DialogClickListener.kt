/*
 * Routes a dialog button click to the host type that switchId expects, casting the untyped host. A
 * host of the wrong type throws ClassCastException.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.widget.NumberPicker
import androidx.fragment.app.setFragmentResult
import com.tapjoy.TJSplitWebView

class DialogClickListener(
    private val host: Any,
    private val switchId: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (switchId) {
            0 -> {
                val picker = host as NumberPickerDialogFragment
                val result = Bundle()
                // Both picker cases post the picker's current value under selectedIndex to the
                // result key taken from the arguments. Here, missing arguments or a missing key
                // throws.
                result.putInt("selectedIndex", (picker.binding!!.second as NumberPicker).value)
                val resultKey = picker.requireArguments().getString("resultKey")!!
                picker.setFragmentResult(resultKey, result)
            }
            1 -> (host as ChargeAndBuyDialogFragment).sendResult(-1)
            // Forwards which, the clicked button's code, whereas ids 1 and 3 always send -1.
            2 -> (host as BaseDialogFragment).sendResult(which)
            3 -> (host as SimpleOkDialogFragment).sendResult(-1)
            4 -> {
                val picker = host as WheelPickerDialogFragment
                val result = Bundle()
                result.putInt("selectedIndex", (picker.binding!!.second as NumberPicker).value)
                // requireNotNull throws IllegalArgumentException when either the arguments or
                // resultKey is absent.
                val resultKey = requireNotNull(picker.arguments?.getString("resultKey"))
                picker.setFragmentResult(resultKey, result)
            }
            else -> (host as TJSplitWebView).b(dialog, which)
        }
    }
}
