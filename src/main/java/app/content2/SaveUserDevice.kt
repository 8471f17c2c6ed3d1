/*
 * Sends the device's settings to the user API's saveUserDevice call, turning some values into the
 * forms that call takes: the locale's language code, the push flag as 1 or 0, and the time zone's
 * id.
 */
package app.content2

import com.calvotor.mage2.generated.api.UserApi
import java.util.Locale
import java.util.TimeZone

class SaveUserDevice(
    private val deviceName: String,
    private val locale: Locale,
    private val osVersion: String,
    private val pushEnabled: Boolean,
    private val timeZone: TimeZone,
    private val advertisingId: String,
    private val extraId: String,
    private val fcmToken: String,
    private val extraA: String,
    private val extraB: String
) {
    suspend operator fun invoke(): Any {
        // The arguments are positional and must stay in saveUserDevice's order, with a fixed 0 in
        // the eighth slot between extraId and fcmToken; for example, Locale.US with push on sends
        // "en" and 1.
        return UserApi().saveUserDevice(
            deviceName,
            locale.language,
            osVersion,
            if (pushEnabled) 1 else 0,
            timeZone.id,
            advertisingId,
            extraId,
            0,
            fcmToken,
            extraA,
            extraB
        )
    }
}
