package app.push

import androidx.core.app.NotificationManagerCompat
import com.calvotor.mage2.app.MageApplication

/** Whether the user currently lets the app post notifications, as sent with the device info. */
object NotificationPermissionStore {
    suspend fun load(): Boolean =
        NotificationManagerCompat.from(MageApplication.instance!!).areNotificationsEnabled()
}
