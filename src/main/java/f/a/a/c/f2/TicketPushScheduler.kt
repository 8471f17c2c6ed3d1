package f.a.a.c.f2

import android.content.Context
import app.localpush.LocalPushScheduler
import com.calvotor.mage2.R
import java.util.concurrent.TimeUnit

/** Schedules the local push that tells a title's ticket has recovered, as the viewer does after a ticket use. */
class TicketPushScheduler {

    /**
     * Only when no ticket is left: the push fires one hour after the next ticket recovers. The push
     * id is the title id, so a later schedule for the same title replaces this one.
     */
    fun schedule(titleId: Int, titleName: String, ownTicketNum: Int, nextTicketRecoverSecond: Int, context: Context) {
        if (ownTicketNum > 0) return
        val message = String.format(context.resources.getString(R.string.local_push_title_ticket_available), titleName)
        val url = "exampleapp://title?title_id=$titleId&ticket_notice=1"
        val recoverAtMillis = TimeUnit.SECONDS.toMillis(nextTicketRecoverSecond.toLong()) + System.currentTimeMillis()
        LocalPushScheduler(context, titleId, message, url, TimeUnit.SECONDS.toMillis(3600L) + recoverAtMillis).schedule()
    }
}
