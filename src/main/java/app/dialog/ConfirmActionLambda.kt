package app.dialog

import android.content.DialogInterface

/**
 * The movie confirmation dialog's actions: tag 0 (back or an outside tap) closes it without an
 * answer, tag 1 (cancel) answers BUTTON_NEGATIVE and tag 2 (OK) BUTTON_POSITIVE before closing.
 */
class ConfirmActionLambda(private val fragment: ComposeFragment, private val tag: Int) : () -> Unit {
    override fun invoke() {
        when (tag) {
            1 -> fragment.sendResult(DialogInterface.BUTTON_NEGATIVE)
            2 -> fragment.sendResult(DialogInterface.BUTTON_POSITIVE)
        }
        fragment.dismissDialog()
    }
}
