/*
 * Maps the paged loader's live data through SwitchFunction(28) into historyLive and keeps the
 * shared observer registry. It starts no page load itself.
 */
package app.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.calvotor.mage2.app.MageApplication;
import com.facebook.appevents.EnumUtils;

import app.content2.AutoObserverRegistry;
import app.content2.PagedLiveDataLoader;

public final class TicketHistoryViewModel extends ViewModel {
    public final PagedLiveDataLoader pagedLoader;
    public final AutoObserverRegistry observerRegistry;

    public final MediatorLiveData historyLive;

    public TicketHistoryViewModel() {
        pagedLoader = MageApplication.getInstance().d.pagedLoader;
        observerRegistry = MageApplication.getInstance().d.observerRegistry;

        // The mapping is built once, at construction, so historyLive follows the loader's live
        // data for as long as this view model lives.
        historyLive = EnumUtils.map(pagedLoader.liveData, new SwitchFunction(28));
    }
}
