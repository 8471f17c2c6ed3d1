package app.rules

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.jobs.fingerTap
import app.jobs.open
import app.jobs.runUntil
import app.jobs.runUntilFound
import app.dialog.BaseDialogFragment
import app.jobs.startMain
import app.prefs2.PrefsManager
import app.settings.LogoutFragment
import app.settings.MyPageFragment
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.calvotor.mage2.ui.common.activities.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.api.ApiStubServer
import stub.api.StubUser

/**
 * Logging devices out, on its screen (LogoutFragment, LogoutDeviceAdapter, ShopFragmentCallback,
 * LogoutResultListener, LoadingStateObserver): a row's logout, confirmed, logs that device out of
 * the account; another device's logout leads to My Page, this device's own starts the app again.
 */
@RunWith(RobolectricTestRunner::class)
class LogoutScreenTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun logsAnotherDeviceOutThenThisOne() {
        val (main, me) = server.startMain("uuid-logout-owner")
        me.email = "reader@example.jp"
        me.loggedIn = true
        PrefsManager.isLoggedIn = true
        val other = StubUser(9002, "uuid-other-device").also { server.state.users[it.id] = it }
        server.state.links[other.id] = me.id

        logOut(main, row = 1)
        answer(main, "request_key_logout_success_dialog", -1)
        assertFalse(other.id in server.state.links)
        assertTrue(me.loggedIn)
        runUntil { main.currentFragment is MyPageFragment }

        logOut(main, row = 0)
        answer(main, "request_key_logout_success_dialog", -1)
        assertFalse(me.loggedIn)
        val next = runUntilFound { generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component != null } }
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
    }

    /** Opens the logout screen and logs out the device of [row] (this device is row 0), confirmed. */
    private fun logOut(main: MainActivity, row: Int) {
        val screen = main.open(LogoutFragment())
        val list = screen.binding!!.helper as RecyclerView
        // Each account answer re-binds the list (My Page's load may answer after the screen's own):
        // the finger meets the row that the list shows as it lands, and a tap whose row an answer
        // waiting just then takes away does nothing, so the user taps again.
        var taps = 0
        while (taps++ < 3 && main.supportFragmentManager.fragments.none { it is BaseDialogFragment && it.requestKey == "request_key_logout_confirm_dialog" })
            fingerTap { list.findViewHolderForAdapterPosition(row)?.itemView?.findViewById<View>(R.id.logoutButton) }
        answer(main, "request_key_logout_confirm_dialog", -1)
    }
}
