/*
 * Picks a ComposeFragment action by variant: 0 and 1 dismiss the dialog, and any other value sends
 * RESULT_OK.
 */
package app.dialog

import android.app.Activity

class DismissActionLambda(
    private val owner: ComposeFragment,
    private val variant: Int
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> owner.dismissDialog()
            1 -> owner.dismissDialog()
            else -> owner.sendResult(Activity.RESULT_OK)
        }
    }
}
