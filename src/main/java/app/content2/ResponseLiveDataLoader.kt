package app.content2

import androidx.lifecycle.MutableLiveData
import app.state.LoadState
import app.state.Resource
import kotlinx.coroutines.withContext
import okhttp3.Response

suspend fun loadResponse(liveData: MutableLiveData<Resource<Response>>) {
    // fetchResponse runs in the O8.N_2.a context, and the result is published back here.
    val response: Response? = withContext(O8.N_2.a) {
        fetchResponse()
    }
    if (response != null && response.isSuccessful) {
        liveData.setValue(Resource(LoadState.SUCCESS, response, null))
    } else {
        liveData.setValue(Resource(LoadState.FAILURE, null, ""))
    }
}
