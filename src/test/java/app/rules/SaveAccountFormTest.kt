package app.rules

import app.account.SaveAccountFragment
import app.jobs.open
import app.jobs.startMain
import com.calvotor.mage2.R
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * The save-account form (SaveAccountFragment, ComicAuthor): a password that its recheck does not repeat is
 * refused on the form, with nothing sent; SaveAccountTest saves a repeated one.
 */
@RunWith(RobolectricTestRunner::class)
class SaveAccountFormTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aPasswordNotRepeatedIsRefused() {
        val (main, user) = server.startMain("uuid-save-form")
        val screen = main.open(SaveAccountFragment())
        screen.viewModel.apply {
            keyword.value = "reader@example.jp"
            title.value = "secret-pass"
            author.value = "secret-pas"
        }
        val save = main.getString(R.string.create_account_save_account_button)
        swipeTextIntoSight(main, save)
        tapText(main, save)
        dialogOf(main, null, R.string.error_message_recheck_password_by_difference).dismiss()
        assertNull(user.email)
    }
}
