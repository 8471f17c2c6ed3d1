/*
 * Starts work for favorite titles. loadPinnedTitles passes limit, offset, sort and the pinned ID
 * array to NetworkManager, which maps the result with ResponseMapper.FAVORITE_TITLE_LIST.
 * updateFavoritePin launches a database task and returns its LiveData at once, while reset does
 * nothing.
 */
package app.content2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.common.data.local.DatabaseProvider
import app.integrity.Resettable
import app.state.LoadState
import app.state.NetworkManager
import app.state.Resource
import com.calvotor.mage2.app.MageApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TitlePinRepository : Resettable {

    fun loadPinnedTitles(
        limit: Int,
        offset: Int,
        sort: Int,
        pinnedTitleIdList: Array<Int> = emptyArray(),
    ): LiveData<Resource<Any>> = NetworkManager.request(
        FavoriteListCall(
            limit,
            offset,
            sort,
            pinnedTitleIdList,
            null,
        ),
        ResponseMapper.FAVORITE_TITLE_LIST,
    )

    fun updateFavoritePin(ctx: Context, titleId: Int, favoritePinState: Int): MutableLiveData<Resource<Int>> {
        val data = MutableLiveData<Resource<Int>>()
        // Callers see LOADING immediately. The launched task is handed this same LiveData, so any
        // later state has to come from that task.
        data.value = Resource(LoadState.LOADING, null, null)
        // ctx is used only to reach the database. The cast lets this object be passed as the block
        // for launch.
        val updatePin = LoadListToLiveData(
            DatabaseProvider.getInstance(ctx).database,
            titleId,
            favoritePinState,
            data,
            null,
        ) as suspend CoroutineScope.() -> Unit
        val dispatcher = Dispatchers.IO
        val application: MageApplication = MageApplication.getInstance()
        // The task runs on Dispatchers.IO in the application scope, so it is not tied to the
        // caller's lifecycle.
        application.appScope.launch(dispatcher, block = updatePin)
        return data
    }

    override fun reset() {
    }
}
