/*
 * Clears only the permanent cache, then posts success to the LiveData; no failure is ever posted.
 */
package app.imageloader

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.state.LoadState
import app.state.Resource

suspend fun ImageCache.clearPermanentCacheJob(
    context: Context,
    result: MutableLiveData<Resource<Unit>>
) {
    secondaryCache.clear(context)
    result.postValue(Resource(LoadState.SUCCESS, Unit, null))
}
