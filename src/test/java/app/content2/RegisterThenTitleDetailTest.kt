package app.content2

import app.integrity.IntegrityToken
import com.calvotor.mage2.generated.api.TitleApi
import com.calvotor.mage2.generated.infrastructure.ApiClient
import com.calvotor.mage2.generated.model.GetUserInfoResponse
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import stub.api.ApiStubServer

/** Registers a user, then opens a title's detail as that user, against the stub API server. */
class RegisterThenTitleDetailTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun registersThenFetchesTitleDetailAsThatUser() {
        server.start() // sets mage.api.baseUrl
        val user = runBlocking {
            RegisterUserCoroutine("Pixel", Locale.JAPAN, "uuid-1", "15", true, TimeZone.getTimeZone("Asia/Tokyo"),
                IntegrityToken("nonce", "token"))()
        } as GetUserInfoResponse
        assertEquals("uuid-1", user.originalUuid)

        // As the app does once registered: every later request names the user.
        ApiClient.defaultParams["user_id"] = user.userId.toString()
        val title = server.state.catalogue.titles[1]
        server.state.users.getValue(user.userId).favorites += title.id

        val detail = TitleApi().getTitleDetail(arrayOf(title.id)).titleList.single()
        assertEquals(title.name, detail.titleName)
        assertEquals(2, detail.favoriteStatus)
    }
}
