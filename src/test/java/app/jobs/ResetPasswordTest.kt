package app.jobs

import app.rules.answer
import app.rules.dialogOf
import app.rules.swipeTextIntoSight
import app.rules.tapText
import app.rules.typeFields
import app.settings.ResetPasswordFragment
import com.calvotor.mage2.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer
import stub.api.StubUser

/**
 * A forgotten password reset from the login screen's link by the account's address
 * (ResetPasswordFragment, ResetPasswordScreen, ComicAuthor 1, ResetPasswordViewModel, PresetPassword,
 * SwitchLambda 10): an address that no account holds is refused by the server; the success closes
 * the form to My Page.
 */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun resetsThePasswordOfTheAccountWithThatAddress() {
        val (main, _) = server.startMain("uuid-reset")
        val owner = StubUser(9001, "uuid-owner").apply { email = "forgot@example.jp"; password = "lost-pass" }
        server.state.users[owner.id] = owner
        main.openLogin()
        tapText(main, main.getString(R.string.login_go_to_reset_password_page))
        runUntil { (main.currentFragment as? ResetPasswordFragment)?.isResumed == true }

        fun reset(email: String) {
            typeFields(main, email, "Fresh-pass1", "Fresh-pass1")
            swipeTextIntoSight(main, main.getString(R.string.reset_password_button))
            tapText(main, main.getString(R.string.reset_password_button))
            answer(main, "request_key_reset_password_confirm_dialog", -1)
        }
        reset("nobody@example.jp")
        dialogOf(main, "request_key_network_error_dialog", R.string.error_message_account_invalid_email).dismiss()
        assertEquals("lost-pass", owner.password)

        reset("forgot@example.jp")
        answer(main, "request_key_reset_password_success_dialog", -1)
        assertEquals("Fresh-pass1", owner.password)
        // The success's OK closes the form: My Page.
        runUntil { main.currentFragment is app.settings.MyPageFragment }
    }
}
