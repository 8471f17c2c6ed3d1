package app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.state.LoadState
import app.state.Resource
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the titles' last viewed rows off the main thread and posts them into [result] as a
 * SUCCESS resource. The third argument is the coroutine slot its caller passes as null.
 */
internal class TitleWeeklyQuery(
    private val database: PersistentDatabase,
    private val result: MutableLiveData<Any?>,
    continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val lastViewed = database.titleDetailLastViewedDao().getAllLastViewed()
        result.postValue(Resource(LoadState.SUCCESS, lastViewed, null))
    }
}
