package app.jobs

import app.capi.LiveDataUtils
import app.content2.LoginBonusCoroutine
import app.content2.awaitUntil
import app.content2.registerUser
import app.content2.startForApp
import app.purchase.ApiErrorCode
import app.purchase.LoginBonusManager
import app.purchase.ResultHandler
import app.state.NetworkManager
import com.calvotor.mage2.generated.model.GetLoginbonusResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/** The login bonus as the Top tab claims it on resume (LoginBonusCoroutine, ResultHandler 1, LoginBonusManager). */
@RunWith(RobolectricTestRunner::class)
class LoginBonusTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    /** TopFragment.onResume's request; the ids that LoginBonusManager queues a dialog for once [done]. */
    private fun claim(done: () -> Boolean): List<Int>? {
        LoginBonusManager.loginBonusIds.value = null
        LiveDataUtils.observe(
            NetworkManager.request(LoginBonusCoroutine(0, null), { response: GetLoginbonusResponse -> response.loginbonusList.toList() }, null, false, 12),
            ResultHandler(1),
        )
        awaitUntil(done)
        return LoginBonusManager.loginBonusIds.value
    }

    @Test
    fun claimsTheDaysBonusOnce() {
        server.startForApp()
        val user = server.state.users.getValue(registerUser("uuid-bonus"))
        assertEquals(listOf(1), claim { !LoginBonusManager.loginBonusIds.value.isNullOrEmpty() })
        assertEquals(1, LoginBonusManager.loginBonusMap.getValue(1).receiveDays)
        val points = user.point
        assertEquals(100 + LoginBonusManager.loginBonusMap.getValue(1).bonusList.first().amount, points)

        // The same day again: the server refuses, no dialog is queued and no point is given.
        val before = NetworkManager.resultLiveData.value
        assertEquals(emptyList<Int>(), claim { NetworkManager.resultLiveData.value !== before })
        assertEquals(ApiErrorCode.LOGINBONUS_ALREADY_DISTRIBUTED.code, NetworkManager.resultLiveData.value?.responseCode)
        assertEquals(points, user.point)
    }
}
