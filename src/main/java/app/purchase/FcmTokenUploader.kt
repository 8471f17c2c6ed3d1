/*
 * Sends the token string of a finished task into the channel, or an empty string when the task did
 * not succeed; send may suspend until the channel accepts it.
 */
package app.purchase

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

internal class FcmTokenUploader internal constructor(private val output: Task<*>, private val outputStream: Channel<String>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val token: String
        if (output.isSuccessful) {
            token = output.result as String
        } else {
            token = ""
        }
        outputStream.send(token)
    }
}
