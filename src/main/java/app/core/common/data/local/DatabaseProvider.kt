package app.core.common.data.local

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import androidx.room.RoomDatabase
import app.state.LoadState
import app.state.Resource
import com.calvotor.mage2.model.sqlite.database.database.CacheDatabase
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase

/**
 * Opens each of the app's Room databases once per process and hands it out. An instance wraps one
 * opened database.
 */
internal class DatabaseProvider<T : RoomDatabase> private constructor(@JvmField val database: T) {
    @JvmField
    val persistentDatabase: T = database

    /**
     * Runs block on this database off the main thread and posts what it returns, as a SUCCESS
     * Resource, into result (a new LiveData when result is null), which is returned.
     */
    @Suppress("UNCHECKED_CAST")
    fun <R> query(result: MutableLiveData<R>?, block: (T) -> Any?): MutableLiveData<R> {
        val liveData = result ?: MutableLiveData<R>()
        database.queryExecutor.execute { liveData.postValue(Resource(LoadState.SUCCESS, block(database), null) as R) }
        return liveData
    }

    companion object {
        private var appContext: Context? = null
        private var persistent: DatabaseProvider<PersistentDatabase>? = null
        private var parameters: DatabaseProvider<ParametersDatabase>? = null
        private var cache: DatabaseProvider<CacheDatabase>? = null

        private fun contextOf(context: Context?): Context {
            context?.let { appContext = it.applicationContext }
            return appContext!!
        }

        private fun <T : RoomDatabase> open(context: Context?, type: Class<T>, name: String): DatabaseProvider<T> =
            DatabaseProvider(Room.databaseBuilder(contextOf(context), type, name).build())

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context?): DatabaseProvider<PersistentDatabase> =
            persistent ?: open(context, PersistentDatabase::class.java, "persistent.db").also { persistent = it }

        @JvmStatic
        @Synchronized
        fun parameters(context: Context?): DatabaseProvider<ParametersDatabase> =
            parameters ?: open(context, ParametersDatabase::class.java, "parameters.db").also { parameters = it }

        @JvmStatic
        @Synchronized
        fun getCacheDatabase(context: Context?): DatabaseProvider<CacheDatabase> =
            cache ?: open(context, CacheDatabase::class.java, "cache.db").also { cache = it }

        // Other names that callers use for the same databases.
        @JvmStatic fun instance(context: Context?) = getInstance(context)
        @JvmStatic fun get(context: Context?) = getInstance(context)
        @JvmStatic fun persistent(context: Context?) = getInstance(context)
        @JvmStatic fun getPersistentDatabase(context: Context?) = getInstance(context)
        @JvmStatic fun getHolder(context: Context?) = getInstance(context)
        @JvmStatic fun getDatabase(context: Context?) = parameters(context)
    }
}
