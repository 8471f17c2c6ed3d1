// A stand-in for the app's backend, which cannot be had: a small API server on this machine
// (okhttp's MockWebServer) that answers only the endpoints the app calls, each computed from the
// request and from the state it keeps in memory (users, points, purchases, favorites, comments).
package stub.api

import com.squareup.moshi.Moshi
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import kotlin.reflect.KClass
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

/** One call as the server reads it: method, path, and the query and form fields together. */
class Req(val method: String, val path: String, val params: Map<String, String>, val state: StubState) {
    fun str(name: String) = params[name] ?: ""
    fun int(name: String, default: Int = 0) = params[name]?.toIntOrNull() ?: default
    fun ints(name: String) = params[name].orEmpty().split(',').mapNotNull { it.trim().toIntOrNull() }
    fun limit() = int("limit", 100).let { if (it <= 0) 100 else it }
    fun <T> page(items: List<T>) = items.drop(int("offset")).take(limit())
    /** The caller, named by the user_id default parameter; null before registering. */
    val userOrNull: StubUser? get() = params["user_id"]?.toIntOrNull()?.let { state.userOrNull(it) }
    val user: StubUser get() = state.user(int("user_id"))
}

/** An endpoint: the response model it answers with, and how it computes the answer. */
class Endpoint(val model: KClass<*>, val answer: (Req) -> Map<String, Any?>)

/**
 * The stub backend. start() returns the base URL and points the app's API client at it (and the
 * system property mage.api.baseUrl at it); state holds what calls changed.
 */
class ApiStubServer(val state: StubState = StubState()) {
    private val server = MockWebServer()
    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private val endpoints: Map<String, Endpoint> =
        userEndpoints(state) + titleEndpoints(state) + episodeEndpoints(state) + comicEndpoints(state) + shopEndpoints(state)

    fun start(): String {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = synchronized(state) { answer(request) }
        }
        server.start()
        val base = server.url("/").toString().trimEnd('/')
        state.base = base
        System.setProperty("mage.api.baseUrl", base)
        // The client reads the property once; a test run that starts another server repoints it.
        com.calvotor.mage2.generated.infrastructure.ApiClient.defaultBasePath = base
        return base
    }

    fun shutdown() = server.shutdown()

    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val path = url.encodedPath.trimEnd('/')
        if (path.startsWith("/img/")) {
            state.images += path
            if (state.failingPaths.remove(path)) return MockResponse().setResponseCode(500)
            return MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(png(path)))
        }
        val endpoint = endpoints[path] ?: return MockResponse().setResponseCode(404)
        state.calls += path
        if (state.failingPaths.remove(path)) return MockResponse().setResponseCode(500)
        val params = LinkedHashMap<String, String>()
        url.queryParameterNames.forEach { params[it] = url.queryParameter(it) ?: "" }
        params += formFields(request)
        val reply = try {
            val req = Req(request.method ?: "GET", path, params, state)
            // A banned or suspended user's every call is refused, whatever its endpoint reads.
            if (req.userOrNull != null) req.user
            endpoint.answer(req)
        } catch (e: ApiError) {
            return MockResponse().setResponseCode(400).setHeader("Content-Type", "application/json")
                .setBody(json.toJson(failure(endpoint.model, e)))
        }
        return MockResponse().setHeader("Content-Type", "application/json").setBody(json.toJson(reply))
    }

    /** The fields of a POST body, sent either as multipart/form-data or URL-encoded. */
    private fun formFields(request: RecordedRequest): Map<String, String> {
        val type = request.getHeader("Content-Type")?.toMediaTypeOrNull() ?: return emptyMap()
        val body = request.body.readByteArray()
        val fields = LinkedHashMap<String, String>()
        if (type.subtype == "form-data" && type.parameter("boundary") != null) {
            MultipartReader(Buffer().write(body), type.parameter("boundary")!!).use { reader ->
                while (true) {
                    val part = reader.nextPart() ?: break
                    val name = part.headers["Content-Disposition"]?.substringAfter("name=\"")?.substringBefore('"') ?: continue
                    fields[name] = part.body.readUtf8()
                }
            }
        } else if (type.subtype == "x-www-form-urlencoded") {
            String(body).split('&').filter { it.isNotEmpty() }.forEach {
                fields[java.net.URLDecoder.decode(it.substringBefore('='), "UTF-8")] =
                    java.net.URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            }
        }
        return fields
    }

    /** A small solid PNG whose colour follows the image's path, so that images tell apart. */
    private fun png(path: String): ByteArray {
        val image = BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB)
        val hue = (path.hashCode() and 0xff) / 255f
        val g = image.createGraphics()
        g.color = Color.getHSBColor(hue, 0.5f, 0.85f)
        g.fillRect(0, 0, 16, 16)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}

/** Builds a route table: path to endpoint. */
fun routes(vararg pairs: Pair<String, Endpoint>): Map<String, Endpoint> = pairs.toMap()

infix fun KClass<*>.by(answer: (Req) -> Map<String, Any?>) = Endpoint(this, answer)
