package app.jobs

import app.content2.registerUser
import app.content2.settled
import app.content2.startForApp
import app.prefs2.PrefsManager
import app.state.LoadState
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.viewmodels.LoginViewModel
import com.calvotor.mage2.viewmodels.repository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * J41: another device logs in to a saved account and then acts as its user (LoginViewModel,
 * UserRepo.login, LoginUser, ApiResponseHandler; the user info that the next start loads).
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun logsInWithTheAddressAndPasswordAndBecomesTheAccountsUser() {
        server.startForApp()
        val owner = server.state.users.getValue(registerUser("uuid-first-device"))
        owner.email = "reader@example.jp"
        owner.password = "secret-pass"
        // The session's user, as the start takes it from the settings (StartupInitStep).
        val device = registerUser("uuid-second-device")
        MageApplication.getInstance().repositories.userSession.userId = device

        assertEquals(LoadState.FAILURE, settled(LoginViewModel().login("reader@example.jp", "wrong-pass")).status)
        assertFalse(PrefsManager.isLoggedIn)

        assertEquals(LoadState.SUCCESS, settled(LoginViewModel().login("reader@example.jp", "secret-pass")).status)
        assertTrue(PrefsManager.isLoggedIn)

        val state = settled(MageApplication.getInstance().repository.userRepository.userLiveData())
        assertEquals(true, state.data!!.isLoggedIn)
        // The device keeps its own user id; the server answers it with the account's data.
        assertEquals(device, PrefsManager.userId)
    }
}
