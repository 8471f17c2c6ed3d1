package f.a.a.c.f2

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.calvotor.mage2.app.localpush.LocalPushReceiver

/**
 * Cancels the ticket push that TicketPushScheduler set for the title (its push id, the title id, is
 * the alarm's request code). Nothing happens when none is set.
 */
@Suppress("FunctionName")
fun TicketNotificationTask(context: Context, titleId: Int) {
    val intent = Intent(context.applicationContext, LocalPushReceiver::class.java)
    val pendingIntent = PendingIntent.getBroadcast(
        context.applicationContext,
        titleId,
        intent,
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_NO_CREATE,
    ) ?: return
    (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(pendingIntent)
    pendingIntent.cancel()
}
