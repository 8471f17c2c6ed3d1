package f.a.a.c

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.core.common.domain.entity.FavoriteStatus
import app.state.LoadState
import app.state.NetworkManager
import com.calvotor.mage2.generated.api.FavoriteApi

/** Adds a title to the favorites or removes it, and gives the new status and favorite score. */
object FavoriteStatusChanger {

    class FavoriteChange(val status: FavoriteStatus, val score: Int)

    /**
     * ALREADY_FAVORITE (not yet a favorite) adds the title, FAVORITE removes it. The result is set
     * once the request has succeeded; a failed request sets nothing.
     */
    fun changeFavorite(status: FavoriteStatus, score: Int, titleId: Int): LiveData<FavoriteChange> {
        val adding = status == FavoriteStatus.ALREADY_FAVORITE
        val request = NetworkManager.request<Any>({
            if (adding) FavoriteApi().addFavorite(titleId) else FavoriteApi().deleteFavorite(titleId)
        }, { it })
        val result = MediatorLiveData<FavoriteChange>()
        result.addSource(request) { resource ->
            if (resource.status == LoadState.LOADING) return@addSource
            result.removeSource(request)
            if (resource.status == LoadState.SUCCESS) {
                result.value = if (adding) FavoriteChange(FavoriteStatus.FAVORITE, score + 1)
                else FavoriteChange(FavoriteStatus.ALREADY_FAVORITE, score - 1)
            }
        }
        return result
    }
}
