package app.rules

import app.content2.settled
import app.content2.startForApp
import app.integrity.IntegrityToken
import app.jobs.runUntilFound
import app.prefs2.PrefsManager
import app.state.NetworkManager
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.infrastructure.ApiClient
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * The start's steps and what they keep (the startup states, StartupInitStep, UserSession): the first
 * start derives the device key from the Android ID and registers the device under it, which keeps
 * the user and its hash key; a later start takes the stored user and key, and loads that user.
 */
@RunWith(RobolectricTestRunner::class)
class StartStepsTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theFirstStartRegistersTheDeviceKeyAndALaterStartKeepsItsUser() {
        server.startForApp()
        val app = MageApplication.mageApplication
        val session = app.notifier.userSession
        // The start's states run the step once the version check answers.
        val key = runUntilFound { PrefsManager.hashKey.takeIf { it.isNotBlank() } }
        assertTrue(key, key.matches(Regex("[0-9a-f]{64}")))
        assertEquals(listOf(key, key), listOf(session.originalUuid, NetworkManager.cachedHash))
        assertEquals(listOf("2", "6.3.5"), listOf(ApiClient.defaultParams["platform"], ApiClient.defaultParams["version"]))
        assertEquals(0, session.userId)

        // No user yet: the device registers, as FetchDataCoroutine does once Play Integrity answers.
        val device = app.deviceInfo
        settled(session.registerDevice(device.getLocale(), device.model, device.osVersion, TimeZone.getDefault(), device.isTablet(), IntegrityToken("nonce", "token")))
        val user = server.state.users.values.single()
        assertEquals(key, user.uuid)
        assertEquals(listOf(user.id, user.id), listOf(session.userId, PrefsManager.userId))
        assertEquals(user.id.toString(), ApiClient.defaultParams["user_id"])
        assertEquals(user.hashKey, NetworkManager.cachedHash)

        // A later start: the stored user and key, and the user info of that user (logged in now).
        user.loggedIn = true
        val stored = PrefsManager.hashKey
        session.userId = 0
        app.startupController.initStep!!.invoke()
        assertEquals(listOf<Any>(user.id, stored, stored), listOf(session.userId, session.originalUuid, PrefsManager.hashKey))
        settled(session.loadUserInfo())
        assertEquals(1, server.state.users.size)
        assertTrue(PrefsManager.isLoggedIn)
    }
}
