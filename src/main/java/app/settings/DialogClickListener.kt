/*
 * Handles a click on a LogoutFragment view by opening a fragment through its dialog host: kind 0
 * opens SaveEmailAddressFragment and any other kind opens SavePasswordFragment.
 */
package app.settings

import android.view.View
import app.navigation.FragmentNavigator

class DialogClickListener(
    private val host: LogoutFragment,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // A null dialogHost makes the click do nothing, in both branches.
                val dialogHost = host.dialogHost
                dialogHost?.let { FragmentNavigator.navigate(it, SaveEmailAddressFragment()) }
            }
            else -> {
                val dialogHost = host.dialogHost
                dialogHost?.let { FragmentNavigator.navigate(it, SavePasswordFragment()) }
            }
        }
    }
}
