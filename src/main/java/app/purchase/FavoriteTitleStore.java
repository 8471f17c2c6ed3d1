package app.purchase;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class FavoriteTitleStore {
    public static final kotlin.Lazy lazyRecommend = i9.a_2.i(AppValueProvider.pageCount);
    public static final kotlin.Lazy lazyPurchased = i9.a_2.i(AppValueProvider.cacheSize);
    public static final kotlin.Lazy lazyAll = i9.a_2.i(AppValueProvider.sessionInfo);
    public static final MutableLiveData favoriteLiveData = new MutableLiveData<>();
    /**
     * This is the same object as favoriteLiveData, not a separate copy.
     */
    public static final MutableLiveData favoriteLiveDataView = favoriteLiveData;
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
