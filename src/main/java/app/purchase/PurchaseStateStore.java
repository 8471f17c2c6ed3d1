package app.purchase;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Whole-comic purchases awaiting the user's confirmation, matched by confirmId, and the comic
 * viewer launches that a finished purchase asks for.
 */
public abstract class PurchaseStateStore {
    public static final kotlin.Lazy lazyRecommend = kotlin.LazyKt.lazy(AppValueProvider.pageCount);
    /** Keeps the purchase requests observed while they run. */
    public static final kotlin.Lazy lazyPurchased = kotlin.LazyKt.lazy(AppValueProvider.cacheSize);
    /** The application's slide-down notice holder. */
    public static final kotlin.Lazy lazyAll = kotlin.LazyKt.lazy(AppValueProvider.sessionInfo);
    /** A purchased comic to open in the viewer; the main activity observes it. */
    public static final MutableLiveData<ComicViewerLaunchArgument> favoriteLiveData = new MutableLiveData<>();
    /**
     * This is the same object as favoriteLiveData, not a separate copy.
     */
    public static final MutableLiveData<ComicViewerLaunchArgument> favoriteLiveDataView = favoriteLiveData;
    /** An entry is removed once its confirmation result is handled. */
    public static final ArrayList<ComicConfirmArgument> favoriteItems = new ArrayList<>();

    /**
     * Linear scan that returns the first item whose confirmId equals id, or null when none matches
     * or the list is empty.
     */
    public static ComicConfirmArgument findFavoriteById(long id) {
        Object next;
        Iterator<ComicConfirmArgument> it = favoriteItems.iterator();
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            if (((ComicConfirmArgument) next).confirmId == id) {
                break;
            }
        }
        return (ComicConfirmArgument) next;
    }
}
