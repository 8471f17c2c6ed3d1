package app.imageloader

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.state.LoadState
import app.state.Resource

/**
 * Clears only the permanent cache; the temporary cache and its table are left untouched.
 */
suspend fun ImageLoader.clearPermanentCacheJob(
    context: Context,
    result: MutableLiveData<Resource<Unit>>
) {
    permanentCache.clear(context)
    result.i(Resource(LoadState.SUCCESS, Unit, null))
}
