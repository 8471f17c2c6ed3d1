/*
 * Empties the temporary image cache in batches: each pass loads entries from the cache DAO,
 * deletes their files, then removes those rows in a transaction, and the loop repeats until a load
 * comes back empty; it then clears the permanent cache and posts success.
 */
package app.imageloader

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.core.common.data.local.DatabaseProvider
import java.io.File
import app.state.LoadState
import app.state.Resource
import com.calvotor.mage2.model.sqlite.database.database.CacheDatabase

suspend fun ImageCache.clearCacheJob(
    context: Context,
    result: MutableLiveData<Resource<Unit>>
) {
    // fails early if the temporary cache was never initialized
    val temp = primaryCache
    val db = DatabaseProvider.getCacheDatabase(context).database as CacheDatabase
    val dao = db.cacheDao()
    while (true) {
        val volumeIdList = dao.loadEntries()
        if (volumeIdList.size > 0) {
            val ids = volumeIdList
                .also { it ->
                    it.forEach { meta ->
                        meta.path?.let { key ->
                            File(key).delete()
                        }
                    }
                }.map {
                    it.id
                }
            db.runInTransaction(Runnable { dao.deleteByIds(ids) })
        } else {
            // Reached only when loadEntries returns nothing, so success is posted after both
            // caches are cleared.
            secondaryCache.clear(context)
            result.postValue(Resource(LoadState.SUCCESS, Unit, null))
            break
        }
    }
}
