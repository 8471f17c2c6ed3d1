/*
 * Handles the purchase dialog's two plain buttons. Id 0 logs the cancel event for the current
 * state and sends code 1, while any other id sends 7 without logging. Both then close the dialog.
 */
package app.dialog

import android.content.DialogInterface
import app.dialog.EpisodePurchaseDialogFragment as PurchaseDialog

class PurchaseDialogButtonListener(
    private val host: PurchaseDialog,
    private val switchId: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (switchId) {
            0 -> {
                host.logCancelEventForState()
                host.sendResult(1, host.getEpisodeId())
                host.closeDialog()
            }
            else -> {
                host.sendResult(7, host.getEpisodeId())
                host.closeDialog()
            }
        }
    }
}
