package mage.app.core.data.repository

import androidx.lifecycle.LiveData
import app.content2.FavoriteDeleteCall
import app.content2.FavoriteListCall
import app.state.NetworkManager
import app.state.Resource
import com.calvotor.mage2.generated.model.GetFavoriteListResponse
import repository.ResponseHandlers

/** The user's favorite titles as the favorites screen reads and removes them. */
@Suppress("UNCHECKED_CAST")
class FavoriteRepo {
    /** [limit] favorites from [offset]; with [needsTitleList] 1 the answer holds their titles too. */
    fun getFavoriteList(limit: Int = 100, offset: Int = 0, needsTitleList: Int = 0): LiveData<Resource<GetFavoriteListResponse>> =
        NetworkManager.request(FavoriteListCall(limit, offset, needsTitleList, emptyArray(), null), { response: GetFavoriteListResponse -> response })
            as LiveData<Resource<GetFavoriteListResponse>>

    fun deleteFavorite(titleId: Int): LiveData<Resource<Unit>> =
        NetworkManager.request(FavoriteDeleteCall(titleId, null), ResponseHandlers.favoriteDelete) as LiveData<Resource<Unit>>
}
