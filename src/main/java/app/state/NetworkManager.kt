package app.state

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calvotor.mage2.app.MageApplication
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds shared request state; launchRequest builds a separate LiveData for each call unless the
 * caller passes one in.
 */
object NetworkManager {

    var isEnabled = false

    val lock = ReentrantLock()

    val resultLiveData = MutableLiveData<Resource<Any>>()
    val errorLiveData = MutableLiveData<Resource<Any>>()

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

    fun <REQ> request(
        dataSourceRequester: suspend () -> REQ,
        getResultData: (REQ) -> Any?,
        model: MutableLiveData<Resource<Any>>? = null,
        isAuthProtected: Boolean = false
    ): LiveData<Resource<Any>> {
        // Drops the Job, so callers of this variant cannot cancel the request.
        return launchRequest(
            dataSourceRequester, getResultData, model, isAuthProtected
        ).first
    }

    fun <REQ> launchRequest(
        dataSourceRequester: suspend () -> REQ,
        getResultData: (REQ) -> Any?,
        model: MutableLiveData<Resource<Any>>?,
        isAuthProtected: Boolean
    ): Pair<MutableLiveData<Resource<Any>>, Job> {
        // This local shadows the object's resultLiveData property, which this method never
        // updates.
        val resultLiveData = (model ?: MutableLiveData())
        // LOADING is posted before the coroutine starts, so observers see it before any result.
        resultLiveData.postValue(Resource(LoadState.LOADING, null, null))

        // The Job is returned alongside the LiveData so the caller can cancel the request.
        return resultLiveData to MageApplication.instance.let { app ->
            app.appScope.launch(Dispatchers.Main) {
                val result = app.appScope.async(
                    Dispatchers.Default,
                    block = ThumbnailLoadEffect(isAuthProtected, dataSourceRequester)
                ).await()

                val status = result.responseInfo?.status
                val data = result.data?.let { getResultData.invoke(it) }

                resultLiveData.postValue(
                    if (status == ResponseStatus.SUCCESS && result.data != null) {
                        if (data != null) {
                            Resource(LoadState.SUCCESS, data, null)
                        } else {
                            // The mapper returned null for successful data, which is reported as a
                            // failure with an empty message.
                            Resource(LoadState.FAILURE, null, "")
                        }
                    } else {
                        // Failure still carries any mapped data, and a missing message becomes "".
                        Resource(LoadState.FAILURE, data, result.message ?: "")
                    }
                )
            }
        }
    }

}
