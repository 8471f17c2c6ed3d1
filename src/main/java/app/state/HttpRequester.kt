package app.state

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/** Plain GET requests outside the API client, such as the maintenance notice. */
object HttpRequester {
    @JvmField
    val client = OkHttpClient()

    /** GETs [url], giving up after [timeoutSeconds]; throws on a failed connection. */
    @JvmStatic
    fun request(timeoutSeconds: Long, url: String): Response =
        client.newBuilder()
            .callTimeout(timeoutSeconds, TimeUnit.SECONDS)
            .build()
            .newCall(Request.Builder().url(url).build())
            .execute()
}
