/*
 * Fetches an HTTP response on Dispatchers.IO and publishes it to a LiveData as a Resource. A 2xx
 * response is published as SUCCESS carrying the response. Anything else, including a null
 * response, is closed if present and published as FAILURE with an empty message.
 * ResponseLiveDataLoader wraps this as a suspend function object for a coroutine launcher.
 */
package app.content2

import androidx.lifecycle.MutableLiveData
import app.state.LoadState
import app.state.Resource
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

/** The block that AppLaunchHelper.loadAppData launches: loadResponse into liveData. */
class ResponseLiveDataLoader(
    private val liveData: MutableLiveData<Resource<Response>>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadResponse(liveData)
}

suspend fun loadResponse(liveData: MutableLiveData<Resource<Response>>) {
    // fetchResponse runs on Dispatchers.IO, and the result is published back here.
    val response: Response? = withContext(Dispatchers.IO) {
        fetchResponse()
    }
    if (response != null && response.isSuccessful) {
        // setValue must run on the main thread, so loadResponse has to be called from a
        // main-thread coroutine. Execution resumes in the caller's context after withContext.
        liveData.setValue(Resource(LoadState.SUCCESS, response, null))
    } else {
        // Only the failed response is closed here. A successful one stays open inside the Resource
        // for its observer.
        response?.close()
        liveData.setValue(Resource(LoadState.FAILURE, null, ""))
    }
}
