/*
 * Handles a dialog button by type code. Code 0 only clears the host's dialog-showing flag. Any
 * other code starts the account-deletion completion activity and finishes the host.
 */
package app.base

import app.navigation.ActivityLauncher
import com.calvotor.mage2.ui.common.activities.AccountDeleteCompleteActivity

class AccountDeleteNavigateAction(
    activity: BaseActivity,
    private val type: Int
) : () -> Unit {

    private val host = activity

    override fun invoke() {
        when (type) {
            0 -> {
                host.isDialogShowing = false
            }
            else -> {
                ActivityLauncher.start(
                    host,
                    AccountDeleteCompleteActivity::class.java
                )
                host.finish()
            }
        }
    }
}
