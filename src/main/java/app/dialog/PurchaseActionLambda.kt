/*
 * Runs one purchase-dialog action, picked by switchId, on the episode purchase dialog host. Id 0
 * only reads the confirm id from the arguments. Every other id logs an analytics event, sends a
 * result code with the host's episode id, and then updates the dialog state, in that order.
 */
package app.dialog

import app.dialog.EpisodePurchaseDialogFragment as PurchaseDialog
import app.enums.AnalyticsEvent

class PurchaseActionLambda(
    private val host: PurchaseDialog,
    private val switchId: Int
) : () -> Any? {
    override fun invoke(): Any? = when (switchId) {
        // Yields 0 both when the key is missing and when there are no arguments at all.
        0 -> host.arguments?.getLong("confirm_id", 0L) ?: 0L

        // Each action logs its own event and then sends a result code. Ids 1 and 3 send 8, ids 2
        // and 4–6 send 2, and 7 and above send 3. Then the dialog closes.
        1 -> {
            // A branch's value is whatever updateDialogState returns, since a block evaluates to
            // its last expression.
            host.logEpisodeEvent(AnalyticsEvent.PURCHASE_DIALOG_V_LACK_P_V_USE)
            host.sendResult(8, host.getEpisodeId())
            host.updateDialogState(closeDialog = false, showLoading = false)
        }

        2 -> {
            host.logEpisodeEvent(AnalyticsEvent.PURCHASE_DIALOG_V_LACK_P_SHOP)
            host.sendResult(2, host.getEpisodeId())
            host.updateDialogState(closeDialog = false, showLoading = false)
        }

        3 -> {
            host.logEpisodeEvent(AnalyticsEvent.PURCHASE_DIALOG_V_P_V_USE)
            host.sendResult(8, host.getEpisodeId())
            host.updateDialogState(closeDialog = false, showLoading = false)
        }

        4 -> {
            host.logEpisodeEvent(AnalyticsEvent.PURCHASE_DIALOG_V_P_P_USE)
            host.sendResult(2, host.getEpisodeId())
            host.updateDialogState(closeDialog = false, showLoading = false)
        }

        5 -> {
            host.logEpisodeEvent(AnalyticsEvent.PURCHASE_DIALOG_LACK_P_SHOP)
            host.sendResult(2, host.getEpisodeId())
            host.updateDialogState(closeDialog = false, showLoading = false)
        }

        6 -> {
            host.logEpisodeEvent(AnalyticsEvent.PURCHASE_DIALOG_POINT_USE)
            host.sendResult(2, host.getEpisodeId())
            host.updateDialogState(closeDialog = false, showLoading = false)
        }

        7 -> {
            host.logEpisodeEvent(AnalyticsEvent.PURCHASE_DIALOG_P_TICKET_USE)
            host.sendResult(3, host.getEpisodeId())
            host.updateDialogState(closeDialog = false, showLoading = false)
        }

        else -> {
            // Negative ids land here as well as ids 8 and up. This branch shares code 3 with id 7
            // but logs a different event.
            host.logEpisodeEvent(AnalyticsEvent.PURCHASE_DIALOG_T_TICKET_USE)
            host.sendResult(3, host.getEpisodeId())
            host.updateDialogState(closeDialog = false, showLoading = false)
        }
    }
}
