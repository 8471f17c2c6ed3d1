/*
 * Fetches an integrity token with retries on the IO dispatcher. It then either registers the
 * device or loads user info, and hands the resulting LiveData to a ResultHandlerLambda along with
 * the session, token and manager. If no token can be obtained, a non-cancelable network error
 * dialog is posted and nothing is loaded.
 */
package app.purchase

import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import app.content2.UserSession
import app.dialog.DialogFactory
import app.integrity.IntegrityToken
import app.capi.LiveDataUtils
import app.base.ResultHandlerLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchDataCoroutine(private val userSession: UserSession, private val manager: AppStartupManager) {
    suspend fun run() {
        // The cast sits inside the try, so a result that is not an IntegrityToken is handled the
        // same way as a failed fetch.
        val token = try {
            withContext(Dispatchers.IO) {
                ExponentialRetryCoroutine.run(manager)
            } as IntegrityToken
        } catch (e: Exception) {
            NotificationBus.postEvent(DialogFactory.newResDialog(titleResId = R.string.common_dialog_title_common_error, messageResId = R.string.error_message_network, cancelable = false, resultListenerKey = "request_key_network_error_dialog"))
            return
        }
        // A userId of 0 leads to device registration using the device details, default time zone
        // and token; any other id reloads that user's info.
        val liveData = if (userSession.userId == 0) {
            val device = MageApplication.mageApplication.deviceInfo
            userSession.registerDevice(
                device.getLocale(),
                device.model,
                device.osVersion,
                java.util.TimeZone.getDefault(),
                device.isTablet(),
                token,
            )
        } else {
            userSession.loadUserInfo()
        }
        LiveDataUtils.observe(liveData, ResultHandlerLambda(5, userSession, token, manager))
    }
}
