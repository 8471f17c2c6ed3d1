// Stand-in for the KARTE SDK's push-message handler (io.karte.android.notifications), which is not
// served. No KARTE service sends pushes here, so no message is KARTE's and the app handles it.
package io.karte.android.notifications

import android.content.Context
import com.google.firebase.messaging.RemoteMessage

object MessageHandler {
    @JvmStatic
    fun handleMessage(context: Context, message: RemoteMessage): Boolean = false
}
