/*
 * Holds screen state for a paged list as Compose snapshot state, so composables that read it
 * recompose when it changes. Both list states start empty, and the loading and empty flags start
 * as true and false. Settings and config are taken from the application singleton when the object
 * is built.
 */
package app.comiclist;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.AndroidViewModel;

import app.content2.AppLaunchHelper;
import app.content2.AutoObserverRegistry;

import com.calvotor.mage2.app.MageApplication;

import kotlin.collections.EmptyList;

public final class AppViewModel extends AndroidViewModel {
    public final boolean enabled;
    /**
     * Field initializers run right after super(), so MageApplication.getInstance() must already
     * return a set-up instance at that point.
     */
    public final AutoObserverRegistry settings = MageApplication.getInstance().d.settings;
    public final AppLaunchHelper config = MageApplication.getInstance().d.config;
    public final MutableState<java.util.List<Object>> currentPage;
    public final MutableState<java.util.List<Object>> selectedPage;
    public final MutableState<Boolean> isLoading;
    public final MutableState<Boolean> isEmpty;
    public int page = 1;
    public int pageSize = 1;
    public int limit = 100;

    public AppViewModel(MageApplication mageApplication, boolean z) {
        super(mageApplication);
        this.enabled = z;
        EmptyList emptyList = EmptyList.INSTANCE;
        // Under structural equality, writing a list equal to the current one sends no change to
        // readers.
        this.currentPage = SnapshotStateKt.mutableStateOf((java.util.List<Object>) (java.util.List) emptyList, SnapshotStateKt.structuralEqualityPolicy());
        this.selectedPage = SnapshotStateKt.mutableStateOf((java.util.List<Object>) (java.util.List) emptyList, SnapshotStateKt.structuralEqualityPolicy());
        this.isLoading = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
        this.isEmpty = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    }
}
