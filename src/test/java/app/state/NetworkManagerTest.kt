/*
 * Runs two requests through NetworkManager.request against the stub server and checks how each
 * outcome arrives. The plain Application in the Config keeps the app's own start from running, so
 * this test makes the only calls. A registration whose answer is mapped to its userId should come
 * back as SUCCESS. A user lookup the server refuses should come back as FAILURE, with the error
 * code in its message and on errorLiveData.
 */
package app.state

import app.content2.FetchUserInfo
import app.content2.RegisterUserCoroutine
import app.content2.settled
import app.integrity.IntegrityToken
import com.calvotor.mage2.generated.model.GetUserInfoResponse
import com.facebook.appevents.EnumUtils
import java.util.Locale
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.api.ApiStubServer
import stub.api.Codes

/** The app's request path: a call runs off the main thread, its answer comes back mapped, an error answer as FAILURE. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NetworkManagerTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun requestMapsTheAnswerAndReportsAnErrorAnswer() {
        server.start()
        // settled waits for the request to finish. The mapper keeps only the answer's userId, so
        // data should equal the id of the one user that the registration created on the stub.
        val registered = settled(NetworkManager.request(
            RegisterUserCoroutine("Pixel", Locale.JAPAN, "uuid-1", "15", true, TimeZone.getTimeZone("Asia/Tokyo"),
                IntegrityToken("nonce", "token"))::invoke,
            { user: GetUserInfoResponse -> user.userId }
        ))
        assertEquals(LoadState.SUCCESS, registered.status)
        assertEquals(server.state.users.keys.single(), registered.data)

        // The identity mapper doesn't matter here: the server answers this lookup with an error,
        // so nothing is mapped.
        val failed = settled(NetworkManager.request(FetchUserInfo("999", null), { user: Any -> user }))
        assertEquals(LoadState.FAILURE, failed.status)
        assertEquals(Codes.USER_NOT_EXIST, NetworkManager.parseResponseCode(failed.message!!))
        // The same error also reaches errorLiveData, and its message decodes to the same code
        // through EnumUtils.apiErrorCodeOf.
        assertEquals(Codes.USER_NOT_EXIST, EnumUtils.apiErrorCodeOf(NetworkManager.errorLiveData.value?.message).code)
    }
}
