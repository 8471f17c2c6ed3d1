/*
 * Runs on the main looper and holds messages while queueing is true; afterwards what 1 invokes
 * callback and other codes are ignored.
 */
package app.imageload

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.base.ReferenceInvoker
import java.util.Vector

class PendingMessageHandler: Handler(Looper.getMainLooper()) {

    val queue = Vector<Message>()
    var queueing = true
    var callback: ReferenceInvoker? = null

    override fun handleMessage(msg: Message) {
        if (queueing) {
            // The Message is copied because the looper recycles the original after handling.
            queue.add(Message().also { it.copyFrom(msg) })
        } else {
            when (msg.what) {
                1 -> callback?.invoke()
            }
        }
    }
}
