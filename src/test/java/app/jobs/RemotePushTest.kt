package app.jobs

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.content2.ReservationRepository
import app.content2.startForApp
import app.rules.tapText
import com.calvotor.mage2.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.app.startAgain
import com.calvotor.mage2.app.remotepush.RemotePushReceiver
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
 * stand-in's MessageHandler), no title push, so the fallback notification opens its deep link; a
 * title push (push_type comic) of a release of a title that the account holds tells its name.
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

    @Test
    fun releasePushOfAHeldTitleTellsItsName() {
        val (main, user) = server.startMain("uuid-release")
        // An episode of the title bought on the account: the Bookcase's purchased titles list it
        // (the app learns its name), and a new start's boot has it among the account's titles.
        val held = server.state.catalogue.titles[2]
        user.boughtEpisodes += held.episodes.first().id
        main.tapTab(R.id.bottomMenuBookcase)
        tapText(main, main.getString(R.string.bookshelf_tab_purchased_title))
        runUntil { held.name in shownTexts(main) }
        val app = MageApplication.mageApplication
        startAgain(app)
        // Both are stored off the main thread; the push is read off it too.
        runUntil { runBlocking(Dispatchers.IO) { app.repositories.dataSource.convert(listOf(held.id)).isNotEmpty() && ReservationRepository().findTitleName(held.id) != null } }

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.buildService(RemotePushReceiver::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply {
            putString("push_type", "comic")
            putString("release_start", held.id.toString())
        }))
        val posted = runUntilFound { shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.singleOrNull() }
        assertEquals(app.getString(R.string.remote_push_release_title), shadowOf(posted).contentTitle)
        assertEquals(app.getString(R.string.remote_push_release_message).format(held.name), shadowOf(posted).contentText)
        assertEquals("exampleapp://title?title_id=${held.id}&transition_from_reservation_push_notification=true&tab_id=2", shadowOf(posted.contentIntent).savedIntent.dataString)
    }
}
