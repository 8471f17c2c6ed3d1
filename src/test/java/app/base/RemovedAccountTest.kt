package app.base

import androidx.lifecycle.LiveData
import app.jobs.runUntil
import app.jobs.runUntilFound
import app.jobs.startMain
import app.prefs2.PrefsManager
import app.state.LoadState
import app.state.NetworkManager
import app.state.Resource
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.ui.common.activities.AccountDeleteCompleteActivity
import com.calvotor.mage2.viewmodels.repository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.api.ApiStubServer

/**
 * The server no longer knows the device's user (error 2000): a silent request (UserSession's user
 * info) leaves the device as it is; any other failed request reaches ResultHandlerLambda 0, which
 * takes the user's data off the device (resetRemovedAccount, DataResetHelper) and opens
 * AccountDeleteCompleteActivity in place of the activity.
 */
@RunWith(RobolectricTestRunner::class)
class RemovedAccountTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aRemovedAccountTakesTheUsersDataOffTheDevice() {
        val (main, user) = server.startMain("uuid-removed")
        val app = MageApplication.getInstance()
        quiet()
        server.state.users.remove(user.id)

        settle(app.repositories.userSession.loadUserInfo())
        quiet()
        assertEquals(user.id, PrefsManager.userId)
        assertFalse(PrefsManager.isAccountDeleted)
        assertFalse(main.isFinishing)

        settle(app.repository.favoriteRepository.getFavoriteList())
        // The top page may have asked for the notification permission first (a request with no component).
        val next = runUntilFound { generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component != null } }
        assertEquals(AccountDeleteCompleteActivity::class.java.name, next.component!!.className)
        assertTrue(main.isFinishing)
        assertTrue(PrefsManager.isAccountDeleted)
        assertEquals(0, PrefsManager.userId)
        assertEquals("", PrefsManager.hashKey)
    }

    /** Runs the looper until the app has asked the server nothing for a second (the start's calls are done). */
    private fun quiet() {
        var calls = -1
        var since = 0L
        runUntil {
            val now = System.currentTimeMillis()
            if (server.state.calls.size != calls) { calls = server.state.calls.size; since = now }
            now - since > 1000
        }
    }

    /** Runs until [request] fails with the server's 2000 (the user does not exist). */
    private fun settle(request: LiveData<out Resource<*>>) {
        request.observeForever { }
        runUntil { request.value?.status == LoadState.FAILURE }
        assertEquals(2000, NetworkManager.parseResponseCode(request.value!!.message!!))
    }
}
