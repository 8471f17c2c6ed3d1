/*
 * A message dialog whose positive Download and negative Cancel buttons both report to the same
 * clickListener; setupButtons is final, so subclasses keep this pair.
 */
package app.dialog

import android.app.AlertDialog
import com.kodansha.kmanga.R

open class OfflineDownloadDialogFragment : MessageDialogFragment() {

    final override fun setupButtons(builder: AlertDialog.Builder) {
        val listener = this.clickListener
        builder.setPositiveButton(R.string.offline_download_dialog_button_download, listener)
        builder.setNegativeButton(R.string.common_dialog_cancel, listener)
    }
}
