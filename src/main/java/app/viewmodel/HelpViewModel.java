/*
 * On creation, reads the user session's original UUID, calls loadAccount on the shared account
 * repository, then registers a mediator over accountResult with the subscriptions registry so the
 * load result is observed. All three collaborators come from the application notifier, which must
 * be set up first.
 */
package app.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;


import app.capi.LiveDataUtils;
import app.content2.AutoObserverRegistry;
import app.content2.AccountRepository;
import app.content2.UserSession;
import com.calvotor.mage2.app.MageApplication;

public final class HelpViewModel extends ViewModel {
    @NonNull
    public final AccountRepository contentViewModel;

    @NonNull
    public final String originalUuid;

    public HelpViewModel() {
        UserSession userRepository = MageApplication.getInstance().notifier.userSession;
        this.contentViewModel = MageApplication.getInstance().notifier.contentViewModel;
        AutoObserverRegistry subscriptions = MageApplication.getInstance().notifier.subscriptions;
        this.originalUuid = userRepository.getOriginalUuid();
        contentViewModel.loadAccount();
        MediatorLiveData mediator = LiveDataUtils.toMediator(contentViewModel.accountResult);
        subscriptions.observe(mediator);
    }
}
