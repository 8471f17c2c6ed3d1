package app.rules

import androidx.lifecycle.ViewModelProvider
import app.jobs.open
import app.jobs.runUntil
import app.jobs.runUntilFound
import app.jobs.startMain
import app.prefs2.PrefsManager
import app.settings.LoginFragment
import app.viewmodel.SearchViewModel
import com.calvotor.mage2.R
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
 * J41 on its screen: a device that holds points is warned that they stay behind before it logs in
 * to an account; only "yes" logs in, and a login starts the app again (LoginFragment,
 * LoginCautionCheck, LoginFragment.loginWithEmail).
 */
@RunWith(RobolectricTestRunner::class)
class LoginCautionTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun warnsOfWhatTheDeviceHoldsThenLogsInAndStartsAgain() {
        val (main, device) = server.startMain("uuid-login-device")
        val owner = StubUser(9001, "uuid-owner").apply { email = "reader@example.jp"; password = "secret-pass" }
        server.state.users[owner.id] = owner
        val screen = main.open(LoginFragment())
        ViewModelProvider(screen)[SearchViewModel::class.java].apply {
            searchQuery.value = "reader@example.jp"
            pendingQuery.value = "secret-pass"
        }

        // The device's 100 points, no bought title and its one ticket are named; "no" sends nothing.
        tapText(main, main.getString(R.string.login_button))
        val caution = dialogOf(main, "request_key_login_caution_dialog")
        assertEquals(String.format(main.getString(R.string.login_dialog_message_caution), "100", "0", "1"), caution.requireArguments().getString("messageText"))
        answer(main, "request_key_login_caution_dialog", -2)
        // A login would have answered within a second.
        val asked = System.currentTimeMillis()
        runUntil { System.currentTimeMillis() - asked > 1000 }
        assertFalse(owner.loggedIn)

        tapText(main, main.getString(R.string.login_button))
        answer(main, "request_key_login_caution_dialog", -1)
        answer(main, "request_key_login_success_dialog", -1)
        assertTrue(owner.loggedIn && PrefsManager.isLoggedIn)
        assertEquals(owner.id, server.state.links[device.id])
        // The account's data loads from the start.
        val next = runUntilFound { generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component != null } }
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        assertTrue(main.isFinishing)
    }
}
