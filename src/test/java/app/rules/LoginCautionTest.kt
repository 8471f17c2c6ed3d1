package app.rules

import androidx.lifecycle.ViewModelProvider
import app.jobs.open
import app.jobs.runUntil
import app.jobs.startMain
import app.settings.LoginFragment
import app.viewmodel.SearchViewModel
import com.calvotor.mage2.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer
import stub.api.StubUser

/**
 * Logging in, on its screen: a device that holds points is warned that they stay behind before it logs in
 * to an account, and "no" sends nothing (LoginFragment, LoginCautionCheck); LoginTest takes "yes".
 */
@RunWith(RobolectricTestRunner::class)
class LoginCautionTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun warnsOfWhatTheDeviceHoldsAndNoSendsNothing() {
        val (main, _) = server.startMain("uuid-login-device")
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
    }
}
