/*
 * Application-wide static holders for viewer state: an insertion-ordered cache map, a pending list
 * and two LiveData streams, each also exposed under a second field pointing to the same object.
 */
package app.purchase;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ViewerStateStore {
    public static int instanceCount;
    public static final kotlin.Lazy lazyNotifications = kotlin.LazyKt.lazy(AppValueProvider.notificationState);
    public static final kotlin.Lazy lazyBadges = kotlin.LazyKt.lazy(AppValueProvider.displayMode);

    static {
        kotlin.LazyKt.lazy(AppValueProvider.viewerMode);
    }

    /**
     * LinkedHashMap iterates entries in insertion order.
     */
    public static final LinkedHashMap cache = new LinkedHashMap<>();
    public static final MutableLiveData rawLiveData = new MutableLiveData<>();
    public static final MutableLiveData rawLiveDataView = new MutableLiveData<>();
    public static final ArrayList pending = new ArrayList<>();
    public static final MutableLiveData liveData = rawLiveData;
    public static final MutableLiveData liveDataView = rawLiveDataView;
}
