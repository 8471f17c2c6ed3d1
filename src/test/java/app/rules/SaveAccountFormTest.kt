package app.rules

import app.account.SaveAccountFragment
import app.jobs.open
import app.jobs.runUntil
import app.jobs.startMain
import app.settings.MyPageFragment
import com.calvotor.mage2.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * J38's form (SaveAccountFragment, ComicAuthor 2, SwitchLambda 18): a password that its recheck
 * does not repeat is refused on the form, with nothing sent; a repeated one saves the account,
 * whose success dialog leads to My Page.
 */
@RunWith(RobolectricTestRunner::class)
class SaveAccountFormTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aPasswordNotRepeatedIsRefusedThenTheAccountIsSaved() {
        val (main, user) = server.startMain("uuid-save-form")
        val screen = main.open(SaveAccountFragment())
        screen.viewModel.apply {
            keyword.value = "reader@example.jp"
            title.value = "secret-pass"
            author.value = "secret-pas"
        }
        val save = main.getString(R.string.create_account_save_account_button)
        tapText(main, save)
        dialogOf(main, null, R.string.error_message_recheck_password_by_difference).dismiss()
        assertNull(user.email)

        screen.viewModel.author.value = "secret-pass"
        tapText(main, save)
        answer(main, "request_key_save_success_dialog", -1)
        assertEquals(listOf("reader@example.jp", "secret-pass"), listOf(user.email, user.password))
        runUntil { main.currentFragment is MyPageFragment }
    }
}
