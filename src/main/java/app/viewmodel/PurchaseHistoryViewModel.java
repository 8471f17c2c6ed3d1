/*
 * Builds the purchase history screen's live values from the account repository's accountResult.
 * The account load starts when the view model is made, and the observer registry is given the
 * result to watch.
 */
package app.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.calvotor.mage2.app.MageApplication;
import com.facebook.appevents.EnumUtils;

import app.capi.LiveDataUtils;
import app.content2.AutoObserverRegistry;
import app.content2.AccountRepository;
import app.content2.PagedLiveDataLoader;
import app.content2.UserSession;
import app.integrity.RepositoryBundle;
import app.lambda.ViewModelFunction;

public final class PurchaseHistoryViewModel extends ViewModel {
    public final AccountRepository contentViewModel;
    public final UserSession userSession;
    public final AutoObserverRegistry observerRegistry;
    public final PagedLiveDataLoader pagedLoader;

    public final MediatorLiveData accountLive;
    public final MediatorLiveData purchaseLive;
    public final MediatorLiveData historyLive;
    public final int userId;

    public PurchaseHistoryViewModel() {
        RepositoryBundle bundle = MageApplication.getInstance().d;
        contentViewModel = bundle.contentViewModel;
        userSession = bundle.userSession;
        observerRegistry = bundle.observerRegistry;
        pagedLoader = MageApplication.getInstance().d.pagedLoader;

        // The user id is read once at construction, so a later change in the session is not seen
        // here.
        userId = userSession.getUserId();

        // This mapping is attached to accountResult before loadAccount runs.
        accountLive = EnumUtils.map(contentViewModel.accountResult, new ResponseMapper(0));

        contentViewModel.loadAccount();
        // The registry gets a mediator over accountResult, not accountResult itself.
        observerRegistry.observe(LiveDataUtils.toMediator(contentViewModel.accountResult));

        // Unlike the other two mappings, this one is built with this view model itself, through
        // ViewModelFunction(this, 2).
        purchaseLive = EnumUtils.map(contentViewModel.accountResult, new ViewModelFunction(this, 2));
        historyLive = EnumUtils.map(contentViewModel.accountResult, new ResponseMapper(1));
    }
}
