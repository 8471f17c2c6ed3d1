/*
 * Schedules a push one minute ahead, then fires the alarm's pending intent by hand instead of
 * waiting for the alarm time. It idles the main looper so the receiver runs, and reads the
 * notification back from the shadow manager by the id given to the scheduler.
 */
package app.jobs

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import app.localpush.LocalPushScheduler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A scheduled local push (LocalPushScheduler's alarm) that, once due, reaches the manifest's
 * LocalPushReceiver, which posts the notification that opens the link.
 */
@RunWith(RobolectricTestRunner::class)
class LocalPushTest {
    @Test
    fun dueAlarmPostsTheNotification() {
        val context = RuntimeEnvironment.getApplication()
        val at = System.currentTimeMillis() + 60_000
        // The 7 given here is the id that the notification lookup below expects.
        LocalPushScheduler(context, 7, "A ticket is ready", "exampleapp://title?title_id=12&ticket_notice=1", at).schedule()

        val alarm = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).nextScheduledAlarm!!
        assertEquals(at, alarm.triggerAtTime)
        // Sending the operation delivers the broadcast now: no clock is advanced.
        alarm.operation!!.send()
        // The broadcast is handled on the main looper, which must run before any notification is
        // posted.
        shadowOf(Looper.getMainLooper()).idle()

        val posted = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(7)!!
        assertEquals("A ticket is ready", shadowOf(posted).contentText)
        assertEquals(1, posted.number)
        // savedIntent is the intent wrapped in the tap's PendingIntent, and its data is the link
        // the tap opens.
        assertEquals("exampleapp://title?title_id=12&ticket_notice=1", shadowOf(posted.contentIntent).savedIntent.dataString)
    }
}
