package app.jobs

import app.content2.awaitValue
import app.content2.registerUser
import app.content2.settled
import app.content2.startForApp
import app.prefs2.PrefsManager
import app.state.LoadState
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.viewmodels.LogoutViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/** J42: a device logged in to an account lists the account's devices and logs out (LogoutViewModel, UserRepo.logout, LogoutUser). */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun listsThisDeviceFirstThenLogsItOutOfTheAccount() {
        server.startForApp()
        val owner = server.state.users.getValue(registerUser("uuid-first-device"))
        owner.email = "reader@example.jp"
        owner.loggedIn = true
        val device = registerUser("uuid-second-device")
        // The session's user, as the start takes it from the settings (StartupInitStep).
        MageApplication.getInstance().repositories.userSession.userId = device
        server.state.links[device] = owner.id
        PrefsManager.isLoggedIn = true

        val viewModel = LogoutViewModel()
        assertEquals(listOf(device, owner.id), awaitValue(viewModel.getDeviceList()) { it != null }!!.map { it.userId })
        assertEquals("reader@example.jp", awaitValue(viewModel.getEmailAddress()) { it != null })

        assertEquals(LoadState.SUCCESS, settled(viewModel.logout(viewModel.currentUserId)).status)
        assertFalse(PrefsManager.isLoggedIn)
        assertEquals(emptyMap<Int, Int>(), server.state.links)
        assertEquals(device, server.state.user(device).id)
    }
}
