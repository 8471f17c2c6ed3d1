/*
 * Gives the home screen the shared observer registry and the account repository. It derives
 * pageResults from that repository's titleResult.
 */
package app.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.calvotor.mage2.app.MageApplication;
import com.facebook.appevents.EnumUtils;

import app.content2.AutoObserverRegistry;
import app.content2.AccountRepository;

public final class HomeViewModel extends ViewModel {
    public final AutoObserverRegistry accountRepository;
    public final AccountRepository settingsRepository;
    public final MediatorLiveData pageResults;

    public HomeViewModel() {
        accountRepository = MageApplication.getInstance().d.observerRegistry;
        settingsRepository = MageApplication.getInstance().d.contentViewModel;
        // The mapping is built once, at construction, from titleResult and SwitchFunction(3).
        // Nothing in this class starts a load.
        pageResults = EnumUtils.map(settingsRepository.titleResult, new SwitchFunction(3));
    }
}
