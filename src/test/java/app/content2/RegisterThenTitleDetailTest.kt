package app.content2

import app.integrity.IntegrityToken
import com.calvotor.mage2.generated.api.TitleApi
import com.calvotor.mage2.generated.infrastructure.ApiClient
import com.calvotor.mage2.generated.infrastructure.ClientException
import com.calvotor.mage2.generated.model.GetUserInfoResponse
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** Registers a user, then opens a title's detail, against a server on this machine. */
class RegisterThenTitleDetailTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun registersThenFetchesTitleDetailAsThatUser() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                return when (url.encodedPath) {
                    "/user/register" -> {
                        val uuid = "http://form/?${request.body.readUtf8()}".toHttpUrl().queryParameter("original_uuid")
                        json("""{"charge_type":0,"hash_key":"h","login_status":0,"subscription_categories":[],"user_id":42,
                            "push_notification_notice":0,"original_uuid":"$uuid","error_message":"","response_code":0,"status":"success"}""")
                    }
                    "/title/list" -> {
                        if (url.queryParameter("user_id") != "42") return MockResponse().setResponseCode(403).setBody("unknown user")
                        val titles = url.queryParameter("title_id_list")!!.split(",").joinToString(",") { title(it.toInt()) }
                        json("""{"title_list":[$titles],"error_message":"","response_code":0,"status":"success"}""")
                    }
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        System.setProperty("mage.api.baseUrl", server.url("/").toString().trimEnd('/'))

        val user = runBlocking {
            RegisterUserCoroutine("Pixel", Locale.JAPAN, "uuid-1", "15", true, TimeZone.getTimeZone("Asia/Tokyo"),
                IntegrityToken("nonce", "token"))()
        } as GetUserInfoResponse
        assertEquals("uuid-1", user.originalUuid)

        // Before the app stores the user id, the server does not know the caller.
        assertThrows(ClientException::class.java) { TitleApi().getTitleDetail(arrayOf(7)) }
        ApiClient.defaultParams["user_id"] = user.userId.toString()
        val detail = TitleApi().getTitleDetail(arrayOf(7, 9))
        assertEquals(listOf(7, 9), detail.titleList.map { it.titleId })
        assertTrue(detail.titleList[1].titleName.endsWith("9"))
    }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    private fun title(id: Int) = """{"author_text":"","banner_image_url":"","campaign_text":"","episode_id_list":[],
        "episode_order":0,"favorite_display":0,"favorite_score":0,"favorite_status":0,"first_episode_id":1,"free_episode_count":0,
        "free_episode_update_cycle_text":"","introduction_text":"","magazine_category":0,"new_episode_update_cycle_text":"",
        "publish_category":0,"support_display":0,"support_score":0,"support_status":0,"thumbnail_image_url":"",
        "thumbnail_rect_image_url":"","title_id":$id,"title_name":"Title $id","title_ticket_enabled":0}"""
}
