package mage.app.core.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.content2.DispatchLambda
import app.content2.ResettableHolder
import app.content2.TitleWeeklyCall
import app.state.LoadState
import app.state.NetworkManager
import app.state.Resource
import com.calvotor.mage2.generated.model.GetTitleWeeklyResponse

/**
 * The serial screens' weekly titles: the response kept in [cache] (the session's title weekly
 * holder), else asked for from the server and kept there.
 */
class SerialRepository(private val cache: ResettableHolder) {

    /** The kept response at once, or a request for it when none is kept. */
    fun getTitleWeeklyResponse(): LiveData<Resource<GetTitleWeeklyResponse>> {
        val kept = cache.value as GetTitleWeeklyResponse?
        return if (kept != null) MutableLiveData(Resource(LoadState.SUCCESS, kept, null)) else getTitleWeeklyResponseRefresh()
    }

    /** A new request for the response, which replaces the kept one when it arrives. */
    @Suppress("UNCHECKED_CAST")
    fun getTitleWeeklyResponseRefresh(): LiveData<Resource<GetTitleWeeklyResponse>> =
        NetworkManager.request(TitleWeeklyCall(1, null), DispatchLambda(cache, 2)) as LiveData<Resource<GetTitleWeeklyResponse>>
}
