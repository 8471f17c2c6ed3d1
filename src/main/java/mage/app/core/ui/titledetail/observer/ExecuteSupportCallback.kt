package mage.app.core.ui.titledetail.observer

import com.calvotor.mage2.R
import com.calvotor.mage2.ui.common.dialog.SimpleOkDialog
import com.calvotor.mage2.ui.titledetail.fragments.TitleDetailFragment

/**
 * Told whether the title could still be supported when its support button was tapped; when it
 * could not, the screen says it has been supported already.
 */
class ExecuteSupportCallback(private val fragment: TitleDetailFragment) : (Boolean) -> Unit {
    override fun invoke(applicable: Boolean) {
        if (applicable || !fragment.isAdded) return
        fragment.showDialogExtension(
            SimpleOkDialog.newInstance(
                "okDialogsupported",
                fragment.getString(R.string.common_supported_title),
                fragment.getString(R.string.error_message_already_free_supported)
            )
        )
    }
}
