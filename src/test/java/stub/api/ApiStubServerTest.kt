/*
 * Drives a running ApiStubServer over real HTTP the way the app's generated API classes do, and
 * reads each answer with Moshi into the generated model types. Every request carries the shared
 * defaults map, so the user id learned at registration goes with each later call. The one test
 * walks a purchase: register, check an episode, pay, list and recheck, then pay past the balance.
 */
package stub.api

import com.calvotor.mage2.generated.model.BaseResponse
import com.calvotor.mage2.generated.model.ExecEpisodePaidResponse
import com.calvotor.mage2.generated.model.GetEpisodeListResponse
import com.calvotor.mage2.generated.model.GetEpisodeStatusResponse
import com.calvotor.mage2.generated.model.GetUserInfoResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** Calls formed as the app's generated API classes form them: GET with query, POST as form data. */
class ApiStubServerTest {
    private val server = ApiStubServer()
    /**
     * JUnit 4 builds a new instance for each test method, so each test gets its own started
     * server, shut down in stop().
     */
    private val base = server.start()
    private val client = OkHttpClient()
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val defaults = mutableMapOf("platform" to "2", "version" to "6.3.5")

    @After
    fun stop() = server.shutdown()

    private inline fun <reified T> post(path: String, vararg fields: Pair<String, String>): Pair<Int, T> {
        // Pairs given by the caller replace defaults with the same key, since later entries win in
        // Map plus.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .apply { (defaults + fields).forEach { (k, v) -> addFormDataPart(k, v) } }.build()
        return call(Request.Builder().url("$base$path").post(body).build())
    }

    private inline fun <reified T> get(path: String, vararg query: Pair<String, String>): Pair<Int, T> {
        val url = "$base$path".toHttpUrl().newBuilder().apply { (defaults + query).forEach { (k, v) -> addQueryParameter(k, v) } }.build()
        return call(Request.Builder().url(url).build())
    }

    /** The HTTP code and the answer read as the model T (an error answer reads as BaseResponse). */
    private inline fun <reified T> call(request: Request): Pair<Int, T> = client.newCall(request).execute().use {
        // Both non-null assertions throw on a missing body or a JSON null; use closes the response
        // either way.
        it.code to moshi.adapter(T::class.java).fromJson(it.body!!.string())!!
    }

    @Test
    fun boughtEpisodeStaysBoughtAndThePointsStayTaken() {
        val user = post<GetUserInfoResponse>("/user/register", "original_uuid" to "device-1", "device" to "test").second
        // Set only after registering, so the register call goes out without a user id and every
        // call after it carries one.
        defaults["user_id"] = user.userId.toString()
        val before = get<GetEpisodeStatusResponse>("/episode/status", "episode_id" to "103").second
        assertEquals(1, before.episodeStatusInfo.badge)

        val paid = post<ExecEpisodePaidResponse>("/episode/paid", "episode_id" to "103", "check_point" to "30").second
        assertEquals(before.accountPoint - 30, paid.accountPoint)

        val list = post<GetEpisodeListResponse>("/episode/list", "episode_id_list" to "101,103,104", "force_master" to "0").second
        // Episode 103 answered badge 1 before the payment and 3 after it.
        assertEquals(listOf(2, 3, 1), list.episodeList.map { it.badge })
        // Another episode's status reports the balance left by the payment, so the server keeps
        // the deduction across calls.
        assertEquals(paid.accountPoint, get<GetEpisodeStatusResponse>("/episode/status", "episode_id" to "104").second.accountPoint)

        // The answer is dropped; the call only spends 50 more points.
        post<ExecEpisodePaidResponse>("/episode/paid", "episode_id" to "105", "check_point" to "50")
        // 100 - 30 - 50 leaves 20: the 40-point episode answers the point shortage.
        val (code, shortage) = post<BaseResponse>("/episode/paid", "episode_id" to "104", "check_point" to "40")
        assertEquals(400 to 2100, code to shortage.responseCode)
    }
}
