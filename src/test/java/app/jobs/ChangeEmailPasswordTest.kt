package app.jobs

import app.content2.registerUser
import app.content2.settled
import app.content2.startForApp
import app.state.LoadState
import com.calvotor.mage2.viewmodels.SaveEmailAddressViewModel
import com.calvotor.mage2.viewmodels.SavePasswordViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * J39: the account's address and password changed (SaveEmailAddressViewModel, SavePasswordViewModel,
 * ContentViewModel, PresaveAccountEmailCoroutine, PresaveAccountPasswordCoroutine).
 */
@RunWith(RobolectricTestRunner::class)
class ChangeEmailPasswordTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun changesTheAddressThenThePasswordEachConfirmedByThePassword() {
        server.startForApp()
        val user = server.state.users.getValue(registerUser("uuid-change"))
        user.email = "old@example.jp"
        user.password = "first-pass"

        assertEquals(LoadState.FAILURE, settled(SaveEmailAddressViewModel().saveEmailAddress("new@example.jp", "wrong-pass")).status)
        assertEquals(LoadState.SUCCESS, settled(SaveEmailAddressViewModel().saveEmailAddress("new@example.jp", "first-pass")).status)
        assertEquals("new@example.jp", user.email)

        assertEquals(LoadState.SUCCESS, settled(SavePasswordViewModel().savePassword("first-pass", "second-pass")).status)
        assertEquals("second-pass", user.password)
    }
}
