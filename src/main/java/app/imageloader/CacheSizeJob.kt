package app.imageloader

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query as dbQuery
import app.core.common.data.local.DatabaseProvider
import app.state.LoadState
import app.state.Resource
import com.calvotor.mage2.model.sqlite.database.database.CacheDatabase
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase

suspend fun ImageCache.cacheSizeJob(
    context: Context,
    result: MutableLiveData<Resource<Long>>
) {
    // fails early if the temporary cache was never initialized
    val temp = ImageCache.primaryCache
    val temporarySize =
        (DatabaseProvider.getCacheDatabase(context).database as CacheDatabase).cacheDao().getTotalSize()
    // fails early if the permanent cache was never initialized
    val perm = ImageCache.secondaryCache
    val dao = (DatabaseProvider.getPersistentDatabase(context).database as PersistentDatabase).viewBindingHolder()
    // SUM over an empty table yields NULL, which getLong reads as 0.
    val query = RoomSQLiteQuery.acquire("SELECT SUM(size) FROM PermanentImageCacheMeta", 0)
    val roomDatabase = dao.rootView as RoomDatabase
    // This query blocks, so it must not run inside a suspending transaction.
    roomDatabase.assertNotSuspendingTransaction()
    val cursor = dbQuery(roomDatabase, query, false)
    val permanentSize = try {
        if (cursor.moveToFirst()) cursor.getLong(0) else 0L
    } finally {
        // The cursor and query are released even if reading fails.
        cursor.close()
        query.release()
    }
    // Reports both caches together, e.g. 1000 temporary plus 500 permanent reports 1500.
    result.postValue(Resource(LoadState.SUCCESS, temporarySize + permanentSize, null))
}
