package app.repository

import app.content2.UserSession
import java.util.Locale
import java.util.TimeZone

/**
 * Sends the device's details again when the push token changes: the session's device save, with
 * the new token as its FCM token.
 */
class AdjustHelper(private val userSession: UserSession) {

    /**
     * The device save has no field for the notification permission or an advertising id; the
     * advertising id goes out empty here, as the receiver of a new token has none.
     */
    fun sendDeviceInfo(
        deviceModel: String,
        locale: Locale,
        osVersion: String,
        isTablet: Boolean,
        timeZone: TimeZone,
        notificationPermission: Boolean,
        iftttTokenId: String,
        adjustPushTokenId: String,
        adjustPushUdId: String,
        firebaseAppInstanceId: String
    ) {
        userSession.sendDeviceInfo(
            deviceModel, locale, osVersion, isTablet, timeZone, "", iftttTokenId,
            adjustPushTokenId, adjustPushUdId, firebaseAppInstanceId
        )
    }
}
