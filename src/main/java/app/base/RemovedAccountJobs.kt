package app.base

import app.capi.LiveDataUtils
import app.dialog.DialogFactory
import app.navigation.ActivityLauncher
import app.util.DataResetHelper
import com.calvotor.mage2.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.ui.common.activities.AccountDeleteCompleteActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Codes 2000 (the user does not exist) and 2013 (the account was resigned): the server no longer
 * knows this device's user. Its data is taken off the device (DataResetHelper, which also marks the
 * account deleted), then the account-deleted screen replaces [activity].
 */
internal fun resetRemovedAccount(activity: BaseActivity) {
    val application = MageApplication.instance
    val reset = DataResetHelper(application.repositories, application.d.clearableCache).reset(activity)
    LiveDataUtils.observeResult(reset) {
        ActivityLauncher.start(activity, AccountDeleteCompleteActivity::class.java)
        activity.finish()
    }
}

/**
 * Any other status code of the start: the common network error dialog. Closing it goes on with the
 * start (FragmentResultHandler type 0, under the same result key).
 */
internal fun UnhandledStatusCoroutine(activity: BaseActivity): suspend CoroutineScope.() -> Unit = {
    activity.enqueueDialog(
        DialogFactory.newResDialog(
            R.string.common_dialog_title_common_error,
            R.string.error_message_network,
            cancelable = false,
            resultListenerKey = "request_key_network_error_dialog"
        )
    )
}
