/*
 * Shows a non-cancelable charge-and-buy dialog. Its message is an HTML string with the point count
 * from the arguments filled in, and its single positive button passes the click to
 * DialogClickListener with id 1.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Html
import app.util.helpers.AppUtils.createUnsafeLazy
import com.kodansha.kmanga.R

class ChargeAndBuyDialogFragment : ResultDialog() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        val builder = instantiateDialogBuilder()

        builder.setTitle(getString(R.string.purchase_charge_and_buy_dialog_title))
        val message = getString(R.string.purchase_charge_and_buy_complete_own_point_android)
        // Formatting happens before HTML parsing, so markup in the resource string survives and is
        // rendered by Html.fromHtml in legacy mode.
        builder.setMessage(
            Html.fromHtml(
                String.format(message, (ownPoint.value as Number).toInt()),
                Html.FROM_HTML_MODE_LEGACY
            )
        )

        builder.setPositiveButton(getString(R.string.purchase_dialog_button_charge_and_buy), DialogClickListener(this, 1))

        return builder.create()
    }


    // The points owned after the purchase, as the caller put them in the arguments.
    private val ownPoint = createUnsafeLazy { requireArguments().getInt("point") }
}
