/*
 * Handles taps on the registration dialog's buttons: variant 0 dismisses the dialog and then opens
 * SaveAccountFragment through the host activity, and any other variant only dismisses it.
 */
package app.dialog

import android.view.View
import app.account.SaveAccountFragment
import app.bookshelf.ui.DialogHost

class ButtonClickListener(
    private val owner: RegistrationDialogFragment,
    private val variant: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (variant) {
            0 -> {
                // ダイアログを閉じて SaveAccountFragment へ遷移する
                owner.dialog?.dismiss()
                // If the activity is null or is not a DialogHost, the dialog is still dismissed
                // but no navigation happens.
                val activity = owner.activity as? DialogHost ?: return
                activity.navigate(SaveAccountFragment())
            }

            else -> {
                // ダイアログを閉じる
                owner.dialog?.dismiss()
            }
        }
    }
}
