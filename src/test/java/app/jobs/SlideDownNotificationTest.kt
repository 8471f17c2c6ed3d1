package app.jobs

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.calvotor.mage2.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.api.ApiStubServer
import stub.api.FINISH_BONUS

/**
 * The slide-down notification: an episode read to its last page for the first time earns the
 * server's reading bonus (the viewer's finish, ViewerFinishCall, ReaderStateLambda 3), which
 * MainActivity tells through NotifyMessageViewModel and SlideDownNotificationLayout: it slides in,
 * then out again.
 */
@RunWith(RobolectricTestRunner::class)
class SlideDownNotificationTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theReadingBonusSlidesInThenOut() {
        val (main, user) = server.startMain("uuid-slide")
        val bar = main.requireViewById<View>(R.id.slideDownNotification)
        val text = bar.requireViewById<TextView>(R.id.notificationText)
        val hidden = bar.translationY
        assertTrue(hidden < 0)
        val points = user.point
        main.openTitle()
        lastPageOf(main.readEpisode(server.todaysTitle.episodes[0].name))

        runUntil { text.text.toString() == main.getString(R.string.common_point_get_message, "$FINISH_BONUS") }
        assertEquals(points + FINISH_BONUS, user.point)
        runUntil { bar.translationY > 0 }
        runUntil { bar.translationY < 0 }
    }
}
