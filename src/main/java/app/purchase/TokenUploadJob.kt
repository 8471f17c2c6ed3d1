/*
 * Uploads device details together with an advertising id, an adjust id awaited for up to a minute,
 * and the Firebase messaging token. One upload always happens. If the adjust id was missing, a
 * retry loop keeps waiting and uploads a second time once the id arrives.
 */
package app.purchase

import app.imageload.AdvertisingIdFetcher
import app.content2.UserSession
import app.prefs2.PrefsManager
import com.calvotor.mage2.app.MageApplication
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.util.TimeZone

class TokenUploadJob(private val repository: AppStartupManager, private val deviceInfo: DeviceInfo, private val appKey: String) {
    suspend fun run() {
        val advertisingId = withContext(Dispatchers.IO) { AdvertisingIdFetcher.getDeviceTrackingInfo() }
        var adjustId = withTimeoutOrNull(60000L, fetchAdvertisingId)
        val firebaseToken = fetchFirebaseToken()
        upload(advertisingId, adjustId, firebaseToken)
        // Keeps asking for the adjust id until it is available, then uploads again
        if (adjustId == null) {
            // Each round waits 10 seconds, then up to 60 seconds for the id; the loop ends only
            // when an id arrives or the coroutine is cancelled.
            delay(10000L)
            while (true) {
                val retry = withTimeoutOrNull(60000L, fetchAdvertisingId)
                if (retry != null) {
                    upload(advertisingId, retry, firebaseToken)
                    break
                }
                if (adjustId != null) break
                delay(10000L)
            }
        }
    }

    private suspend fun fetchFirebaseToken(): String? {
        val channel = Channel<String?>()
        // The receive call below suspends until the completion listener sends the task's result.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { channel.trySend(it.getResult()) }
        return channel.receive()
    }

    private fun upload(advertisingId: String, adjustId: String?, firebaseToken: String?) {
        val userSession: UserSession = MageApplication.getInstance().repositories.userSession
        val locale = deviceInfo.getLocale()
        val isTablet = deviceInfo.isTablet()
        val timeZone = TimeZone.getDefault()

        // A missing adjust id or token is sent as an empty string, and the locale, tablet flag and
        // time zone are read again at each upload.
        userSession.sendDeviceInfo(
            deviceInfo.model, locale, deviceInfo.osVersion,
            isTablet, timeZone, advertisingId, adjustId.orEmpty(),
            firebaseToken.orEmpty(), appKey, PrefsManager.appInstanceId)
    }
}
