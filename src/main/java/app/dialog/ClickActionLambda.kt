/*
 * Maps a variant to a MiniGameDialogFragment action: 0 and any unlisted value dismiss the dialog,
 * while 1, 2 and 3 each send Activity.RESULT_OK.
 */
package app.dialog

import android.app.Activity

class ClickActionLambda(
    private val owner: MiniGameDialogFragment,
    private val variant: Int
) : Function0<Unit> {
    override fun invoke() {
        when (variant) {
            0 -> owner.dismissDialog()
            1 -> owner.sendResult(Activity.RESULT_OK)
            2 -> owner.sendResult(Activity.RESULT_OK)
            3 -> owner.sendResult(Activity.RESULT_OK)
            else -> owner.dismissDialog()
        }
    }
}
