package app.settings

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.common.data.local.DatabaseProvider
import app.prefs2.PrefsManager
import app.state.LoadState
import app.state.Resource

/** Clears what the device keeps of a deleted account: the account is marked deleted, its records go. */
object LocalDataCleaner {

    /** Runs off the main thread; the returned LiveData gets SUCCESS once the records are gone. */
    fun clear(context: Context): LiveData<Resource<Unit>> {
        PrefsManager.isAccountDeleted = true
        return DatabaseProvider.getInstance(context).query(MutableLiveData<Resource<Unit>>()) { database ->
            database.clearAllTables()
            Resource(LoadState.SUCCESS, Unit, null)
        }
    }
}
