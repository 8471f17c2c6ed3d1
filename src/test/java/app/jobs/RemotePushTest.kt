package app.jobs

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.content2.startForApp
import com.calvotor.mage2.app.remotepush.RemotePushReceiver
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.api.ApiStubServer

/**
 * A remote push that the manifest's FCM service (RemotePushReceiver) receives: not KARTE's (the
 * stand-in's MessageHandler), no title push, so the fallback notification opens its deep link.
 */
@RunWith(RobolectricTestRunner::class)
class RemotePushTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun pushWithALinkPostsANotificationThatOpensIt() {
        server.startForApp()
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(RemotePushReceiver::class.java).create().get()

        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "New episodes")
            putString("gcm.n.body", "Three titles were updated")
            putString("deeplink", "exampleapp://serials")
        }))

        val posted = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("New episodes", shadowOf(posted).contentTitle)
        assertEquals("Three titles were updated", shadowOf(posted).contentText)
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, opens.action)
        assertEquals("exampleapp://serials", opens.dataString)
    }
}
