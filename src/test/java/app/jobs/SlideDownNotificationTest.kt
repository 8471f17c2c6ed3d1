package app.jobs

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.core.data.common.entity.NotificationType
import com.calvotor.mage2.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.viewmodels.slideNotificationRepository
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.api.ApiStubServer
import viewmodel.NotificationType as NotifyTypes

/**
 * The slide-down notification that a screen posts (SlideNotificationRepository, as the viewer's
 * point notice does; the application's result holder), shown by MainActivity through
 * NotifyMessageViewModel and SlideDownNotificationLayout: it slides in, then out again.
 */
@RunWith(RobolectricTestRunner::class)
class SlideDownNotificationTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aPostedNoticeSlidesInThenOut() {
        val (main, _) = server.startMain("uuid-slide")
        val bar = main.requireViewById<View>(R.id.slideDownNotification)
        val text = bar.requireViewById<TextView>(R.id.notificationText)
        val hidden = bar.translationY
        assertTrue(hidden < 0)

        MageApplication.getInstance().repositories.slideNotificationRepository.showNotification("50 points", NotificationType.Kind.GET_POINT)
        run(200)
        assertEquals("50 points", text.text.toString())
        assertTrue(text.isShown)
        run(400)
        assertTrue(bar.translationY > 0)
        run(2500)
        assertTrue(bar.translationY < 0 && bar.translationY > hidden)

        // The title's ticket notice shows the ticket panel in place of the text.
        MageApplication.getInstance().repositories.messageRepository.postResult(NotifyTypes.NOTIFICATION_TYPE_TICKET_INFO, "tickets")
        run(200)
        assertTrue(bar.requireViewById<View>(R.id.slideDownNotificationTicketInfoTextFirst).isShown)
        assertTrue(!text.isShown)
    }

    private fun run(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}
