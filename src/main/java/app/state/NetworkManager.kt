package app.state

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

/**
 * Runs the app's API calls and holds shared request state; launchRequest builds a separate
 * LiveData for each call unless the caller passes one in.
 */
object NetworkManager {

    @JvmField var enabled = false
    @JvmField var initialized = false
    @JvmField var debugMode = false

    /** The user's hash key (or the device id before registration). */
    var cachedHash: String? = null

    val lock = ReentrantLock()

    /** Answers to show as a dialog (ActivityCallback 0); the requests' failures go to errorLiveData. */
    val resultLiveData = MutableLiveData<ResponseInfo>()

    /** Every failure of a request that is not silent: an error answer of the server or none. */
    val errorLiveData = MutableLiveData<Exception>()

    var lastRequestKey = ""
    var lastTimestamp = 0L
    var lastMessage: String? = null

    /**
     * Returns null if the text is not a JSON object or lacks "error_message"; the parse error is
     * logged, not rethrown.
     */
    fun parseErrorMessage(error: String?): String? = try {
        JSONObject(error).getString("error_message")
    } catch (e: JSONException) {
        Log.e("NetworkManager", e.message.toString(), e)
        null
    }

    /**
     * Returns null if "response_code" is missing or not an integer; the parse error is logged.
     */
    fun parseResponseCode(message: String): Int? = try {
        JSONObject(message).getInt("response_code")
    } catch (e: JSONException) {
        Log.e("NetworkManager", e.message.toString(), e)
        null
    }

    // Appends the MD5 hex digest of each converted value, in sorted entry order.
    @Throws(NoSuchAlgorithmException::class)
    fun buildParamsHash(params: Map<String, Any?>, toText: (Any?) -> String): String {
        // Sorting by key gives the same result for any map order. Each value adds 32 hex chars, so
        // two entries give 64. An empty map gives "".
        return params.entries.sortedWith { first, second -> first.key.compareTo(second.key) }
            .fold(StringBuilder()) { builder, entry ->
                val str = toText(entry.value)
                // A fresh digest for each entry keeps one value's bytes out of the next value's
                // hash.
                val digest = MessageDigest.getInstance("MD5")
                val bytes = digest.digest(str.toByteArray(Charsets.UTF_8))
                var hex = ""
                for (byte in bytes) {
                    hex += String.format("%02x", byte)
                }
                builder.append(hex)
            }.toString()
    }

    /**
     * Runs [call] (a request coroutine of the app: a suspend function, or a Function1 that takes
     * the Continuation, which is the same at run time; or a plain block) on the IO dispatcher
     * and hands its answer through [mapper] on the main thread. [model] (or a new LiveData) gets
     * LOADING, then SUCCESS with the mapped value, or FAILURE with the error body's text, which
     * parseResponseCode and parseErrorMessage read. Unless [silent], a failure also goes to
     * errorLiveData, which the activity shows. Java callers pass the Kotlin default mask last: 4
     * drops [model], 8 [silent].
     */
    @JvmStatic
    @JvmOverloads
    fun <T> request(
        call: Any,
        mapper: (T) -> Any?,
        model: MutableLiveData<*>? = null,
        silent: Boolean = false,
        defaults: Int = 0
    ): LiveData<Resource<Any>> {
        return launchRequest(
            call,
            mapper,
            if (defaults and 4 != 0) null else model,
            if (defaults and 8 != 0) false else silent
        ).first
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> launchRequest(
        call: Any,
        mapper: (T) -> Any?,
        model: MutableLiveData<*>?,
        silent: Boolean
    ): Pair<MutableLiveData<Resource<Any>>, Job> {
        val resultLiveData = (model ?: MutableLiveData<Resource<Any>>()) as MutableLiveData<Resource<Any>>
        // LOADING is posted before the coroutine starts, so observers see it before any result.
        resultLiveData.postValue(Resource(LoadState.LOADING, null, null))
        val job = scope.launch {
            val answer = withContext(Dispatchers.IO) {
                try {
                    // A plain Kotlin block is run as it is.
                    Result.success(if (call is Function0<*>) call() else suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
                        (call as (Any?) -> Any?).invoke(cont)
                    })
                } catch (e: Exception) {
                    Result.failure(e)
                }
            }
            val resource = answer.fold(
                onSuccess = { data ->
                    val mapped = if (data == null) null else (mapper as (Any?) -> Any?).invoke(data)
                    // A null from the mapper for successful data is a failure with an empty
                    // message.
                    if (mapped != null) Resource<Any>(LoadState.SUCCESS, mapped, null)
                    else Resource<Any>(LoadState.FAILURE, null, "")
                },
                onFailure = { e ->
                    Log.e("NetworkManager", e.message.toString(), e)
                    if (!silent) report(e as Exception)
                    Resource<Any>(LoadState.FAILURE, null, e.message ?: "")
                }
            )
            resultLiveData.value = resource
        }
        return resultLiveData to job
    }

    /**
     * A failure goes to the activity as it is: an error answer of the server carries its body
     * (with "response_code") as the message, which the activity reads as an ApiErrorCode.
     */
    private fun report(e: Exception) {
        errorLiveData.value = e
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
}
