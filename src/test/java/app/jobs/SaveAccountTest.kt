package app.jobs

import app.account.SaveAccountFragment
import app.rules.answer
import app.rules.dialogOf
import app.rules.swipeTextIntoSight
import app.rules.tapText
import app.rules.typeFields
import app.settings.MyPageFragment
import com.calvotor.mage2.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer
import stub.api.StubUser

/**
 * An account saved from My Page's login section (SaveAccountFragment, SaveAccountScreen,
 * ComicAuthor 2, SaveAccount, SwitchLambda 18): an address that another account holds is refused
 * with the server's error, as is a password too short, a free one is saved with the password and
 * its success dialog leads back to My Page, where the user is logged in.
 */
@RunWith(RobolectricTestRunner::class)
class SaveAccountTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun savesTheAccountAndRefusesAnAddressThatIsTaken() {
        val (main, user) = server.startMain("uuid-save")
        server.state.users[9001] = StubUser(9001, "uuid-other").apply { email = "taken@example.jp"; password = "other-pass" }
        main.tapTab(R.id.bottomMenuMyPage)
        tapText(main, main.getString(R.string.my_page_top_menu_button_register_account))
        runUntil { (main.currentFragment as? SaveAccountFragment)?.isResumed == true }

        val save = main.getString(R.string.create_account_save_account_button)
        typeFields(main, "taken@example.jp", "secret-pass", "secret-pass")
        // The button is below the fold: a finger drags the form up to it.
        swipeTextIntoSight(main, save)
        tapText(main, save)
        dialogOf(main, "request_key_network_error_dialog", R.string.error_message_account_email_used).dismiss()
        // A free address with a password too short: refused, and the address is not taken.
        typeFields(main, "reader@example.jp", "short", "short")
        tapText(main, save)
        dialogOf(main, "request_key_network_error_dialog", R.string.error_message_account_invalid_password).dismiss()
        assertNull(user.email)

        typeFields(main, "reader@example.jp", "secret-pass", "secret-pass")
        tapText(main, save)
        answer(main, "request_key_save_success_dialog", -1)
        assertEquals(listOf("reader@example.jp", "secret-pass"), listOf(user.email, user.password))
        runUntil { main.currentFragment is MyPageFragment }
        // The saved account's user is logged in to it: My Page offers no more to log in.
        val login = main.getString(R.string.my_page_top_menu_button_login)
        runUntil { shownTexts(main).let { main.getString(R.string.toolbar_title_profile) in it && login !in it } }
    }
}
