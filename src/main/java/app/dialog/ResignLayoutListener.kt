/*
 * Runs one-shot layout work for AccountResignDialog: id 0 fits the title's ellipsis width, and
 * other ids adjust size and position. Each listener removes itself after its first call and needs
 * host.binding to still be set.
 */
package app.dialog

import android.view.ViewTreeObserver

class ResignLayoutListener(
    private val host: AccountResignDialog,
    private val switchId: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (switchId) {
            0 -> {
                val binding = host.binding!!
                AccountResignDialogFragment.applyEllipsisWidth(binding.titleText)
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
            else -> {
                host.adjustDialogSize()
                host.adjustDialogPosition()
                host.binding!!.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }
}
