/*
 * Shows a single-message dialog with an OK button, and invokes dismissEvent on every dismissal, so
 * whatever closes the dialog reaches the same callback.
 */
package com.calvotor.mage2.ui.common.dialog

import android.app.Dialog
import android.os.Bundle
import com.kodansha.kmanga.R

class AgeRegistrationCompletionDialog : DialogBase() {

    var dismissEvent: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return instantiateDialogBuilder(context).run {
            setMessage(R.string.age_registration_completion_dialog_message)
            setPositiveButton(android.R.string.ok) { _, _ -> }
            addOnDismissListener { dismissEvent?.invoke() }
            create()
        }
    }
}
