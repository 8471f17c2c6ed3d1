package app.jobs

import app.listeners.LoginBonusDialog
import app.purchase.LoginBonusManager
import com.calvotor.mage2.ui.common.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * The login bonus on the start: the Top tab asks for it on resume (TopFragment, LoginBonusCoroutine),
 * ResultHandler 1 hands the day's bonus to LoginBonusManager, and MainActivity queues its dialog
 * (MainActivityAction 8, MainActivityCallback 11), which a second activity of the day is not
 * shown again.
 */
@RunWith(RobolectricTestRunner::class)
class LoginBonusTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theStartClaimsTheDaysBonusOnce() {
        // The id lists that the activity is told (the tab's reset to null aside).
        val told = mutableListOf<List<Int>>()
        LoginBonusManager.loginBonusIds.observeForever { it?.let(told::add) }
        val (main, user) = server.startMain("uuid-bonus", bonusGiven = false)
        runUntilFound { main.dialogQueue.queue.filterIsInstance<LoginBonusDialog>().firstOrNull() }
        // One request and one answer: the request's LOADING is no answer.
        assertEquals(listOf(listOf(1)), told)
        assertEquals(1, server.state.calls.count { it == "/loginbonus" })
        val bonus = LoginBonusManager.loginBonusMap.getValue(1)
        assertEquals(1, bonus.receiveDays)
        val points = user.point
        assertEquals(100 + bonus.bonusList.first().amount, points)

        // A second activity the same day (a login's restart opens one): its Top tab asks again,
        // none is due: no dialog (the first one's bonus is not shown again), no points.
        val next = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runUntil { told.size == 2 }
        assertEquals(emptyList<Int>(), told[1])
        assertEquals(2, server.state.calls.count { it == "/loginbonus" })
        assertEquals(emptyList<LoginBonusDialog>(), next.dialogQueue.queue.filterIsInstance<LoginBonusDialog>())
        assertEquals(points, user.point)
    }
}
