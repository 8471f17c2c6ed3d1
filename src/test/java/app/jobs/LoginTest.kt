package app.jobs

import androidx.compose.ui.semantics.SemanticsActions
import app.prefs2.PrefsManager
import app.rules.answer
import app.rules.dialogOf
import app.rules.tapText
import app.rules.typeFields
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
 * A second device logs in to a saved account from My Page's login section (LoginFragment,
 * LoginScreen, LoginCautionCheck, LoginUser, ApiResponseHandler): a wrong password is refused with
 * the server's error, the right one logs in, links the device to the account and starts the app
 * again, which then loads the account's data.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun logsInWithTheAddressAndPasswordAndBecomesTheAccountsUser() {
        val (main, device) = server.startMain("uuid-second-device")
        val owner = StubUser(9001, "uuid-first-device").apply { email = "reader@example.jp"; password = "secret-pass" }
        server.state.users[owner.id] = owner
        main.openLogin()
        // The fields come first, then the button that sends them.
        val button = runUntilFound { composeNodes(main.window.decorView).firstOrNull { textOf(it) == main.getString(R.string.login_button) && SemanticsActions.OnClick in it.config } }
        val fields = composeNodes(main.window.decorView).filter { SemanticsActions.SetText in it.config }
        assertTrue(fields.size == 2 && fields.all { it.boundsInWindow.bottom <= button.boundsInWindow.top })

        fun logIn(password: String) {
            typeFields(main, "reader@example.jp", password)
            tapText(main, main.getString(R.string.login_button))
            // The device's own points are named before it logs in.
            answer(main, "request_key_login_caution_dialog", -1)
        }
        logIn("wrong-pass")
        dialogOf(main, "request_key_network_error_dialog", R.string.error_message_user_login_failed).dismiss()
        assertFalse(owner.loggedIn || PrefsManager.isLoggedIn)

        logIn("secret-pass")
        answer(main, "request_key_login_success_dialog", -1)
        assertTrue(owner.loggedIn && PrefsManager.isLoggedIn)
        assertEquals(owner.id, server.state.links[device.id])
        // The device keeps its own user id; the account's data loads from the start.
        assertEquals(device.id, PrefsManager.userId)
        val next = runUntilFound { generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component != null } }
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
    }
}
