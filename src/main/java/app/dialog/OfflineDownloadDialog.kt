/*
 * Fixes a message dialog's buttons to close and select-offline, both routed to the inherited
 * clickListener; subclasses cannot override this.
 */
package app.dialog

import android.app.AlertDialog
import com.kodansha.kmanga.R

open class OfflineDownloadDialog : MessageDialogFragment() {
    final override fun setupButtons(builder: AlertDialog.Builder) {
        builder
            .setPositiveButton(R.string.common_dialog_close, clickListener)
            .setNegativeButton(R.string.dialog_button_text_select_offline, clickListener)
    }
}
