/*
 * Holds the search screen's query text in two Compose states. It derives searchResults from the
 * account repository's accountResult through ValueMapper(29).
 */
package app.viewmodel;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.calvotor.mage2.app.MageApplication;
import com.facebook.appevents.EnumUtils;
import com.facebook.appevents.ValueMapper;

import app.content2.AutoObserverRegistry;
import app.content2.AccountRepository;
import app.content2.PagedLiveDataLoader;
import app.content2.UserSession;

/**
 * Search screen state. The four repositories are taken from MageApplication.getInstance().d once, at construction.
 */
public final class SearchViewModel extends ViewModel {
    public final UserSession userRepository;
    public final AutoObserverRegistry bookRepository;
    public final AccountRepository settingsRepository;
    public final PagedLiveDataLoader authRepository;

    public final MediatorLiveData searchResults;
    /**
     * Both query states start as "". Structural equality means that setting the same string again
     * does not notify the Compose readers.
     */
    public final MutableState<String> searchQuery;
    public final MutableState<String> pendingQuery;

    public SearchViewModel() {
        userRepository = MageApplication.getInstance().d.userSession;
        bookRepository = MageApplication.getInstance().d.observerRegistry;
        settingsRepository = MageApplication.getInstance().d.contentViewModel;
        authRepository = MageApplication.getInstance().d.pagedLoader;

        // The mapping is built once, at construction. This view model starts no account load, so
        // searchResults changes only when accountResult gets a value.
        searchResults = EnumUtils.map(settingsRepository.accountResult, new ValueMapper(29));

        searchQuery = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
        pendingQuery = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
    }
}
