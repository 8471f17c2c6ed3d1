/*
 * Builds a title notification from string resources with the pushed name inserted into the
 * message. kind picks between the reservation texts, sent with type 1, and the release texts, sent
 * with type 2.
 */
package app.push

import com.calvotor.mage2.app.MageApplication
import com.kodansha.kmanga.R
import com.calvotor.mage2.app.remotepush.RemotePushReceiver
import kotlin.jvm.internal.Lambda

class RemotePushLambda(
    @JvmField val receiver: RemotePushReceiver,
    @JvmField val kind: Int
) : Lambda<Unit>(2), Function2<Int, String, Unit> {
    override fun invoke(id: Int, titleName: String) {
        // Any nonzero kind, for example 1 or 5, takes the release branch; only 0 reaches the
        // reservation texts.
        if (kind != 0) {
            val title = MageApplication.getInstance().getString(R.string.remote_push_release_title)
            // titleName fills the format argument of the message string; the title string takes no
            // arguments.
            val message = MageApplication.getInstance().getString(R.string.remote_push_release_message, titleName)
            this.receiver.showTitleNotification(id, 2, title, message)
            return
        }
        val title = MageApplication.getInstance().getString(R.string.remote_push_reservation_title)
        val message = MageApplication.getInstance().getString(R.string.remote_push_reservation_message, titleName)
        this.receiver.showTitleNotification(id, 1, title, message)
    }
}
