package app.jobs

import app.content2.registerUser
import app.content2.settled
import app.content2.startForApp
import app.state.LoadState
import com.calvotor.mage2.viewmodels.ResetPasswordViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/** J40: a forgotten password reset by the account's address (ResetPasswordViewModel, ContentViewModel.resetPassword, PresetPassword). */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun resetsThePasswordOfTheAccountWithThatAddress() {
        server.startForApp()
        val owner = server.state.users.getValue(registerUser("uuid-owner"))
        owner.email = "forgot@example.jp"
        owner.password = "lost-pass"
        registerUser("uuid-reset")

        assertEquals(LoadState.FAILURE, settled(ResetPasswordViewModel().resetPassword("nobody@example.jp", "fresh-pass")).status)
        assertEquals(LoadState.SUCCESS, settled(ResetPasswordViewModel().resetPassword("forgot@example.jp", "fresh-pass")).status)
        assertEquals("fresh-pass", owner.password)
    }
}
