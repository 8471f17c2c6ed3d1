package mage.app.core.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.content2.TopMainRequest
import app.integrity.Resettable
import app.state.LoadState
import app.state.NetworkManager
import app.state.Resource
import com.calvotor.mage2.generated.model.GetTopMainResponse

/**
 * The top page of the server. The last answer is kept in [cache] and served again by
 * loadTopMain until reloadTopMain fetches a new one or the repository is reset.
 */
@Suppress("UNCHECKED_CAST")
class TopMainRepository : Resettable {

    var cache: GetTopMainResponse? = null

    fun loadTopMain(): LiveData<Resource<GetTopMainResponse?>> =
        cache?.let { MutableLiveData(Resource<GetTopMainResponse?>(LoadState.SUCCESS, it, null)) } ?: reloadTopMain()

    fun reloadTopMain(): LiveData<Resource<GetTopMainResponse?>> =
        NetworkManager.request(TopMainRequest(1, null), { response: GetTopMainResponse -> response.also { cache = it } })
            as LiveData<Resource<GetTopMainResponse?>>

    override fun reset() {
        cache = null
    }
}
