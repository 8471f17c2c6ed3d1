/*
 * Puts the stored review date one day back, sets the week count to two and clears the day stamp.
 * It then starts the app against the stub server and checks that the count rose to three and that
 * both stamps now read today.
 */
package app.jobs

import app.imageload.DateUtility
import app.prefs2.PrefsManager
import app.purchase.DialogQueue
import app.top.TopFragment
import com.calvotor.mage2.generated.infrastructure.ApiClient
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * The review prompt among the top page's start-up dialogs (TopFragment, MainActivity.prepareScreen,
 * MainActivityAction 5): a third day in a row of launches asks Play for the review flow and starts
 * the 30 days without one.
 */
@RunWith(RobolectricTestRunner::class)
class InAppReviewTest {
    private val server = ApiStubServer()

    @After
    fun stop() {
        server.shutdown()
        // The user id default parameter and the dialog queue are static and outlive the test, so
        // both are cleared for the next test.
        ApiClient.defaultParams.remove("user_id")
        DialogQueue.queue.clear()
    }

    @Test
    fun thirdDayInARowAsksForTheReview() {
        // Stamps are written and read in this pattern and zone, so the test formats and parses
        // them the same way.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN).apply { timeZone = TimeZone.getTimeZone("GMT-0500") }
        // 86,400,000 ms is one day: the last review date reads as yesterday.
        PrefsManager.showInAppReviewDate = format.format(Date(System.currentTimeMillis() - 86_400_000L))
        PrefsManager.consecutiveWeeks = 2
        // An empty day stamp lets the wait below tell when the start has written a new one.
        PrefsManager.consecutiveDays = ""

        val (main, _) = server.startMain("uuid-review")
        runUntil { main.currentFragment is TopFragment && PrefsManager.consecutiveDays.isNotEmpty() }
        assertEquals(3, PrefsManager.consecutiveWeeks)
        // A gap of 0 days means the stamp was written today.
        assertEquals(0, DateUtility.daysBetween(Date(), format.parse(PrefsManager.consecutiveDays)!!))
        assertEquals(0, DateUtility.daysBetween(Date(), format.parse(PrefsManager.showInAppReviewDate)!!))
    }
}
