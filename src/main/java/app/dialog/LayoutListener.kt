/*
 * Runs one-time layout fixes for AccountConfirmResignDialog once its view tree has been laid out,
 * then unregisters itself so later layout passes do not repeat the work.
 */
package app.dialog

import android.view.ViewTreeObserver

class LayoutListener(
    private val owner: AccountConfirmResignDialog,
    private val kind: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (kind) {
            0 -> {
                val dialog = owner
                // Kind 0 needs the title's measured text layout, which exists only after layout;
                // every other kind adjusts the dialog's size and then its position.
                AccountResignDialogFragment.applyEllipsisWidth(dialog.binding!!.titleText)
                dialog.binding!!.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
            else -> {
                val dialog = owner
                dialog.adjustDialogSize()
                dialog.adjustDialogPosition()
                dialog.binding!!.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }
}
