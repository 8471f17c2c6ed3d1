package app.purchase

import androidx.lifecycle.MutableLiveData
import app.content2.AutoObserverRegistry
import app.content2.ResultHolder
import com.facebook.appevents.g_2

/**
 * Whole-comic purchases awaiting the user's confirmation, matched by confirmId, and the comic
 * viewer launches that a finished purchase asks for.
 */
object PurchaseStateStore {
    /** An entry is removed once its confirmation result is handled. */
    val favoriteItems = arrayListOf<ComicConfirmArgument>()

    /** A purchased comic to open in the viewer; the main activity observes it. */
    val favoriteLiveData = MutableLiveData<ComicViewerLaunchArgument?>()

    /** The application's slide-down notice holder. */
    val lazyAll: Lazy<ResultHolder> = lazy { g_2.o().container.resultNotifier }

    /** Keeps the purchase requests observed while they run. */
    val lazyObserverRegistry: Lazy<AutoObserverRegistry> = lazy { g_2.o().container.autoObserverRegistry }

    @JvmStatic
    fun findFavoriteById(confirmId: Long): ComicConfirmArgument? = favoriteItems.firstOrNull { it.confirmId == confirmId }
}
