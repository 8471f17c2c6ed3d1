package app.dialog

import android.content.DialogInterface

/** A dialog button that only closes the dialog (kind 0), with no result. */
class DismissButtonListener(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
