package app.jobs

import androidx.fragment.app.DialogFragment
import com.calvotor.mage2.ui.common.activities.MainActivity

/**
 * The dialog of [type] once it shows on [main]: the dialogs queued ahead of it (the start's own) are
 * closed as the user would, one after the other.
 */
internal fun <T : DialogFragment> awaitDialog(main: MainActivity, type: Class<T>): T {
    var shown: DialogFragment? = null
    runUntil {
        shown = main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull { it.dialog?.isShowing == true }
        shown?.takeIf { !type.isInstance(it) }?.dismiss()
        type.isInstance(shown)
    }
    return type.cast(shown)!!
}
