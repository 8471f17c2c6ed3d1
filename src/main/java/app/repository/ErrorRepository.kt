package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.content2.loadResponse
import app.state.Resource
import com.calvotor.mage2.app.MageApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Response

/**
 * Checks for a maintenance notice after a request failed: each call fetches it once and its
 * LiveData gets SUCCESS with the response, or FAILURE when there is none.
 */
class ErrorRepository {
    fun errorLiveData(): LiveData<Resource<Response>> {
        val liveData = MutableLiveData<Resource<Response>>()
        MageApplication.mageApplication.appScope.launch(Dispatchers.Main) {
            loadResponse(liveData)
        }
        return liveData
    }
}
