/*
 * Shows a notice that cannot be cancelled, saying a charge-and-buy has finished, with the point
 * count from the arguments formatted into an HTML message; its single button reports
 * BUTTON_POSITIVE through setDialogResult.
 */
package com.calvotor.mage2.ui.common.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Html
import com.kodansha.kmanga.R

class BuyEpisodeCompletedDialog : ExtensionDialogBase() {

    /**
     * Falls back to 0 when no arguments were set; getInt also returns 0 for a missing key.
     */
    private val point by lazy { arguments?.getInt(KEY_POINT) ?: 0 }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return instantiateDialogBuilder().apply {
            setTitle(getString(R.string.purchase_charge_and_buy_dialog_title))
            val message = getString(R.string.purchase_charge_and_buy_complete_own_point)
                .format(point)
            // The Html.fromHtml overload that takes flags exists only from Android N, so older
            // versions use the one-argument form.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                setMessage(Html.fromHtml(message))
            } else {
                setMessage(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY))
            }
            setPositiveButton(getString(R.string.purchase_dialog_button_charge_and_buy)) { _, _ ->
                setDialogResult(DialogInterface.BUTTON_POSITIVE)
            }
        }.create()
    }

    companion object {
        const val KEY_BUY_EPISODE_COMPLETED_DIALOG = "BuyEpisodeCompletedDialog"

        private const val KEY_POINT = "point"
    }
}
