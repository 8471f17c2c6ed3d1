/*
 * Schedules a one-off local notification: the message, badge and launch URI travel as extras on a
 * broadcast intent to LocalPushReceiver, and AlarmManager delivers that intent at triggerAtMillis.
 * pushId serves as the PendingIntent request code. Scheduling again with the same pushId therefore
 * reuses the same PendingIntent, updating its extras and replacing the earlier alarm.
 */
package app.localpush

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.calvotor.mage2.app.localpush.LocalPushReceiver

class LocalPushScheduler(
    private val context: Context,
    private val pushId: Int,
    private val message: String,
    private val launchUri: String,
    private val triggerAtMillis: Long,
) {
    fun schedule() {
        val intent = Intent(context.applicationContext, LocalPushReceiver::class.java).apply {
            this.putExtra("push_id", this@LocalPushScheduler.pushId)
            this.putExtra("message", this@LocalPushScheduler.message)
            this.putExtra("badge", 1)
            this.putExtra("launch_uri", this@LocalPushScheduler.launchUri)
        }

        // Apps targeting Android 12 or later must declare mutability, so FLAG_IMMUTABLE is added
        // there.
        val pendingIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getBroadcast(
                    this.context.applicationContext,
                    this.pushId,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                )
            } else {
                PendingIntent.getBroadcast(
                    this.context.applicationContext,
                    this.pushId,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT,
                )
            }
        val alarmManager = this.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // RTC_WAKEUP uses wall-clock time and wakes the device; setAndAllowWhileIdle also fires
        // during Doze, but delivery time is not exact.
        alarmManager.setAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            this.triggerAtMillis,
            pendingIntent,
        )
    }
}
