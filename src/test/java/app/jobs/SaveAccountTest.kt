package app.jobs

import app.content2.registerUser
import app.content2.settled
import app.content2.startForApp
import app.state.LoadState
import com.calvotor.mage2.viewmodels.SaveAccountViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/** J38: an account saved with an address and a password (SaveAccountViewModel, ContentViewModel.preSaveAccount, SaveAccount). */
@RunWith(RobolectricTestRunner::class)
class SaveAccountTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun savesTheAccountAndRefusesAnAddressThatIsTaken() {
        server.startForApp()
        val user = server.state.users.getValue(registerUser("uuid-save"))

        assertEquals(LoadState.SUCCESS, settled(SaveAccountViewModel().preSaveAccount("reader@example.jp", "secret-pass")).status)
        assertEquals("reader@example.jp", user.email)
        assertEquals("secret-pass", user.password)

        registerUser("uuid-save-2")
        assertEquals(LoadState.FAILURE, settled(SaveAccountViewModel().preSaveAccount("reader@example.jp", "other-pass")).status)
    }
}
