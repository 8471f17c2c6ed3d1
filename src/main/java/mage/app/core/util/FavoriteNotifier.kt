package mage.app.core.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Tells the screens which favorite title was removed last. */
object FavoriteNotifier {
    private val deleted = MutableLiveData<Int>()

    /** The id of the favorite title removed last. */
    val deletedTitleId: LiveData<Int> get() = deleted

    fun notifyDeleted(titleId: Int) {
        deleted.postValue(titleId)
    }
}
