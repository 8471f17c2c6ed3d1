package app.jobs

import android.view.View
import android.widget.TextView
import app.rules.answer
import app.rules.dialogOf
import app.rules.showsText
import app.rules.swipeTextIntoSight
import app.rules.tapText
import app.rules.textsUnder
import app.settings.LogoutFragment
import app.settings.MyPageFragment
import app.settings.SaveEmailAddressFragment
import app.settings.SavePasswordFragment
import app.settings.SettingsFragment
import com.calvotor.mage2.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * A saved account's address, then its password, changed from My Page's settings and its
 * account rows (LogoutFragment, DialogClickListener, SaveEmailAddressFragment, SavePasswordFragment,
 * ClickDispatcher 16 and 17, PresaveAccountEmailCoroutine, PresaveAccountPasswordCoroutine,
 * SwitchLambda 11 and 12), each confirmed by the password: a wrong one is refused by the server.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeEmailPasswordTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun changesTheAddressThenThePasswordEachConfirmedByThePassword() {
        val (main, user) = server.startMain("uuid-change")
        // The device's account is saved and logged in, as the save's mail link leaves it.
        user.apply { email = "old@example.jp"; password = "First-pass1"; loggedIn = true }
        main.tapTab(R.id.bottomMenuMyPage)

        /** My Page's settings (their logout row once My Page knows the login), then the account row [row]. */
        fun openRow(row: (LogoutFragment) -> View) {
            runUntil { main.currentFragment is MyPageFragment && !showsText(main, main.getString(R.string.my_page_top_menu_button_login)) }
            swipeTextIntoSight(main, main.getString(R.string.my_page_top_menu_button_setting))
            tapText(main, main.getString(R.string.my_page_top_menu_button_setting))
            val settings = runUntilFound { main.currentFragment as? SettingsFragment }
            tap(runUntilFound { settings.binding?.logoutButton?.takeIf { it.isShown } as View? })
            tap(row(runUntilFound { (main.currentFragment as? LogoutFragment)?.takeIf { it.isResumed && it.binding != null } }))
        }

        openRow { it.binding!!.store as View }
        val email = runUntilFound { (main.currentFragment as? SaveEmailAddressFragment)?.binding }
        email.emailAddressValue.setText("new@example.jp")
        email.passwordValue.setText("wrong-pass")
        tap(email.preSaveEmailAddressButton)
        answer(main, "request_key_save_email_address_confirm_dialog", -1)
        dialogOf(main, "request_key_network_error_dialog", R.string.error_message_account_invalid_password).dismiss()
        assertEquals("old@example.jp", user.email)
        email.passwordValue.setText("First-pass1")
        tap(email.preSaveEmailAddressButton)
        answer(main, "request_key_save_email_address_confirm_dialog", -1)
        answer(main, "request_key_save_email_address_success_dialog", -1)
        assertEquals("new@example.jp", user.email)

        // The password row, the one tapped, shows the password masked; the screen has no delete button of its own.
        openRow { screen -> (screen.binding!!.extra as TextView).also { assertEquals("••••••••", it.text.toString()); assertFalse("Delete account" in textsUnder(screen.requireView())) } }
        val password = runUntilFound { (main.currentFragment as? SavePasswordFragment)?.binding }
        password.currentPasswordValue.setText("First-pass1")
        password.newPasswordValue.setText("Second-pass2")
        password.recheckPasswordValue.setText("Second-pass2")
        // The button is below the fold: a finger drags the form up to it.
        swipeIntoSight(password.root, password.savePasswordButton)
        tap(password.savePasswordButton)
        answer(main, "request_key_save_password_confirm_dialog", -1)
        answer(main, "request_key_save_password_success_dialog", -1)
        assertEquals("Second-pass2", user.password)
        runUntil { main.currentFragment is MyPageFragment }
    }
}
