package app.rules

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.jobs.runUntil
import app.jobs.runUntilFound
import app.jobs.startMain
import app.jobs.tap
import app.jobs.tapTab
import app.prefs2.PrefsManager
import app.settings.LogoutFragment
import app.settings.SettingsFragment
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.calvotor.mage2.ui.common.activities.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.api.ApiStubServer

/**
 * The logout screen (My Page, Settings, Logout: LogoutFragment) opened again after this device's
 * logout restarted the app: the first screen's wait for the reloaded account (LogoutResultListener,
 * ShopFragmentCallback 4) is over, so the new screen's account load lists the devices and starts
 * nothing.
 */
@RunWith(RobolectricTestRunner::class)
class LogoutAgainTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theScreenOpenedAfterALogoutListsTheDevices() {
        val (main, me) = server.startMain("uuid-logout-again")
        logIn(me)
        val list = openLogout(main)
        tap(runUntilFound { list.findViewHolderForAdapterPosition(0)?.itemView }.findViewById<View>(R.id.logoutButton)!!)
        answer(main, "request_key_logout_confirm_dialog", -1)
        answer(main, "request_key_logout_success_dialog", -1)
        val restart = runUntilFound { generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component != null } }
        assertEquals(SplashActivity::class.java.name, restart.component!!.className)

        // The next start, logged in to the account again.
        logIn(me)
        val next = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Its start shows the first screen once the account and the consent service have answered.
        runUntil { next.currentFragment?.isResumed == true }
        val again = openLogout(next)
        runUntil { again.adapter?.itemCount == 1 }
        // Nothing restarts the app again (the first screen took its reload once).
        assertEquals(listOf<String>(), generateSequence { shadowOf(main).nextStartedActivity }.mapNotNull { it.component?.className }.toList())
    }

    private fun logIn(me: stub.api.StubUser) {
        me.email = "reader@example.jp"
        me.loggedIn = true
        PrefsManager.isLoggedIn = true
    }

    /** My Page, Settings, Logout: the device list of the logout screen. */
    private fun openLogout(main: MainActivity): RecyclerView {
        main.tapTab(R.id.bottomMenuMyPage)
        swipeTextIntoSight(main, main.getString(R.string.my_page_top_menu_button_setting))
        tapText(main, main.getString(R.string.my_page_top_menu_button_setting))
        val settings = runUntilFound { main.currentFragment as? SettingsFragment }
        tap(settings.binding!!.logoutButton)
        val screen = runUntilFound { main.currentFragment as? LogoutFragment }
        return screen.binding!!.helper as RecyclerView
    }
}
