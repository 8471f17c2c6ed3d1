package app.util

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.content2.ClearableCache
import app.magazine.ui.TitleListAction
import app.repository.RepositoryContainer
import app.state.Resource

/**
 * Takes the user's data off the device once the account is gone: the settings (all but the app
 * instance id), the repositories' state, the page cache and the analytics client id file.
 */
class DataResetHelper(val repositories: RepositoryContainer, val imageCache: ClearableCache) {

    /** Runs the reset on the calling (main) thread; the result gets SUCCESS when it is done. */
    fun reset(context: Context): LiveData<Resource<Unit>> {
        val result = MutableLiveData<Resource<Unit>>()
        TitleListAction(13, this, context, result).invoke()
        return result
    }
}
