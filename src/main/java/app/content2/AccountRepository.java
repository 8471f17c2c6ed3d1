package app.content2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.comic.model.ConsentResponse;
import app.integrity.Resettable;
import app.state.LoadState;
import app.state.NetworkManager;
import app.state.Resource;
import app.viewer3.LiveDataExtensions;

import com.calvotor.mage2.generated.model.Account;
import com.calvotor.mage2.generated.model.Point;
import com.calvotor.mage2.generated.model.PointFlow;
import com.calvotor.mage2.generated.model.PrivacyPolicy;
import com.calvotor.mage2.generated.model.TermsOfService;
import com.calvotor.mage2.generated.model.Ticket;
import com.calvotor.mage2.generated.model.TicketFlow;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Repository of account, terms, policy, title, episode and list data. Each *Result field is the
 * same object as its *LiveData field, not a copy.
 */
public final class AccountRepository implements Resettable {
    public TermsOfService termsOfService;
    public PrivacyPolicy privacyPolicy;
    public ConsentResponse repository;
    public final MutableLiveData accountLiveData = new MutableLiveData<>();
    public final MutableLiveData termsLiveData = new MutableLiveData<>();
    public final MutableLiveData policyLiveData = new MutableLiveData<>();
    public final MutableLiveData titleLiveData = new MutableLiveData<>();
    public final MutableLiveData episodeLiveData = new MutableLiveData<>();
    public final MutableLiveData episodeListLiveData = new MutableLiveData<>();
    public final MutableLiveData magazineListLiveData = new MutableLiveData<>();
    public final MutableLiveData loadingLiveData = new MutableLiveData<>();
    /** The point answer as a whole (points, tickets and the number of paid titles), as loadTermsAndPolicy gets it. */
    public final MutableLiveData pointResponseLiveData = new MutableLiveData<>();
    public final MutableLiveData accountResult = accountLiveData;
    public final MutableLiveData termsResult = termsLiveData;
    public final MutableLiveData policyResult = policyLiveData;
    public final MutableLiveData titleResult = titleLiveData;
    public final MutableLiveData episodeResult = episodeLiveData;
    public final MutableLiveData episodeListResult = episodeListLiveData;
    public final MutableLiveData magazineListResult = magazineListLiveData;
    public int retryCount = 3;

    @Override
    public final void reset() {
        LoadState loadState;
        this.magazineListLiveData.setValue(new Resource(loadState = LoadState.SUCCESS, null, null));
        setLoadingState();
        this.episodeListLiveData.setValue(new Resource(loadState, null, null));
        this.accountLiveData.setValue(new Resource(LoadState.LOADING, null, null));
        this.termsOfService = null;
        this.privacyPolicy = null;
    }

    /** Sets the point, ticket and policy streams back to LOADING before they load again. */
    public final void clear() {
        setLoadingState();
    }

    /** Loads the points, tickets and policy again; with z they go to LOADING first. */
    public final void setRefreshing(boolean z) {
        loadTermsAndPolicy(z);
    }

    /** The user's tickets each time they have loaded. */
    public final LiveData getState() {
        MediatorLiveData tickets = new MediatorLiveData();
        tickets.addSource(this.titleLiveData, value -> {
            Resource resource = (Resource) value;
            if (resource != null && resource.status == LoadState.SUCCESS && resource.data != null) {
                tickets.setValue(resource.data);
            }
        });
        return tickets;
    }

    public final void setLoadingState() {
        LoadState loadState = LoadState.LOADING;
        this.termsLiveData.setValue(new Resource(loadState, null, null));
        this.titleLiveData.setValue(new Resource(loadState, null, null));
        this.episodeLiveData.setValue(new Resource(loadState, null, null));
        this.policyLiveData.setValue(new Resource(loadState, null, null));
    }

    /**
     * Uses the account's own terms URL first. Otherwise it uses the cached termsOfService URL, or
     * "" when nothing is cached.
     */
    public final String getTermsOfServiceUrl() {
        Resource resource = (Resource) this.accountResult.getValue();
        String url;
        if (resource != null) {
            Account account = (Account) resource.data;
            if (account != null) {
                TermsOfService accountTerms = account.getTermsOfService();
                if (accountTerms != null) {
                    url = accountTerms.getUrl();
                    if (url != null) {
                        return url;
                    }
                }
            }
        }
        TermsOfService termsOfService = this.termsOfService;
        if (termsOfService != null) {
            url = termsOfService.getUrl();
        } else {
            url = "";
        }
        return url;
    }

    /** Sends the address and password that the account is to be saved with; the result carries no data. */
    @SuppressWarnings("unchecked")
    public final LiveData<Resource<kotlin.Unit>> preSaveAccount(String email, String password) {
        return (LiveData) NetworkManager.request(new SaveAccount(email, password, null), ResponseMapper2.PRE_SAVE_ACCOUNT);
    }

    /** Asks for a password reset of the account with this address (a mail confirms it); no data. */
    @SuppressWarnings("unchecked")
    public final LiveData<Resource<kotlin.Unit>> resetPassword(String email, String password) {
        return (LiveData) NetworkManager.request(new PresetPassword(email, password, null), ResponseMapper2.PASSWORD_PRERESET);
    }

    /** Sends the account's new address with its password (a mail confirms it); no data. */
    @SuppressWarnings("unchecked")
    public final LiveData<Resource<kotlin.Unit>> saveEmailAddress(String newEmailAddress, String password) {
        return (LiveData) NetworkManager.request(new PresaveAccountEmailCoroutine(newEmailAddress, password, null), ResponseMapper2.EMAIL_PRESAVE);
    }

    /** Sends the current and the new password (a mail confirms the change); no data. */
    @SuppressWarnings("unchecked")
    public final LiveData<Resource<kotlin.Unit>> savePassword(String currentPassword, String newPassword) {
        return (LiveData) NetworkManager.request(new PresaveAccountPasswordCoroutine(currentPassword, newPassword, null), ResponseMapper2.PASSWORD_PRESAVE);
    }

    public final void loadAccount() {
        MutableLiveData accountLiveData = this.accountLiveData;
        // The LOADING resource is set before the request is issued, so it always precedes the
        // response.
        accountLiveData.setValue(new Resource(LoadState.LOADING, null, null));
        NetworkManager.request(new AccountFetchCoroutine(1, null), new AccountResponseHandler(this, 1), accountLiveData, false, 8);
    }

    /**
     * The value i serves as both the number of existing items kept and the coroutine argument.
     * With 20 items and i=10, the first 10 are kept. subList throws if i exceeds the current size.
     */
    public final void loadEpisodes(int i) {
        ArrayList arrayList = new ArrayList();
        MutableLiveData liveData = this.episodeListLiveData;
        Resource resource = (Resource) liveData.getValue();
        if (resource != null) {
            List list = (List) resource.data;
            if (list != null) {
                arrayList.addAll(0, (Collection) list.subList(0, i));
            }
        }
        NetworkManager.request(new AccountPointFlowCoroutine(i, null), new FlowListAppender(arrayList, i, 0), liveData, false, 8);
    }

    /**
     * When z is true, the four detail streams go to LOADING first. The two requests then run
     * independently, with no ordering between them.
     */
    public final void loadTermsAndPolicy(boolean z) {
        if (z) {
            setLoadingState();
        }
        LiveDataExtensions.observe(NetworkManager.request(new PointFetchCoroutine(1, null), ResponseMapper2.GET_POINT, null, false, 12), new AccountResponseHandler(this, 2));
        LiveDataExtensions.observe(NetworkManager.request(new AccountPointAllCoroutine(1, null), ResponseMapper2.ACCOUNT_POINT_ALL, null, false, 12), new AccountResponseHandler(this, 3));
    }

    /**
     * Same shape as loadEpisodes, but FlowListAppender mode is 1. The value i is both the kept
     * prefix length and the offset the next page is asked from.
     */
    public final void loadMagazines(int i) {
        ArrayList arrayList = new ArrayList();
        MutableLiveData liveData = this.magazineListLiveData;
        Resource resource = (Resource) liveData.getValue();
        if (resource != null) {
            List list = (List) resource.data;
            if (list != null) {
                arrayList.addAll(0, (Collection) list.subList(0, i));
            }
        }
        NetworkManager.request(new AccountTicketFetch(i, null), new FlowListAppender(arrayList, i, 1), liveData, false, 8);
    }

    /** The user's points, from the point answer that loadTermsAndPolicy asks for. */
    @SuppressWarnings("unchecked")
    public final LiveData<Resource<Point>> getPointLiveData() {
        return (LiveData) this.termsResult;
    }

    /** The user's tickets, from the same point answer. */
    @SuppressWarnings("unchecked")
    public final LiveData<Resource<Ticket>> getTicketLiveData() {
        return (LiveData) this.titleResult;
    }

    /** The point flow (point use history) loaded so far, page after page. */
    @SuppressWarnings("unchecked")
    public final LiveData<Resource<List<PointFlow>>> getPointFlowLiveData() {
        return (LiveData) this.episodeListResult;
    }

    /** The ticket flow (ticket use history) loaded so far, page after page. */
    @SuppressWarnings("unchecked")
    public final LiveData<Resource<List<TicketFlow>>> getTicketFlowLiveData() {
        return (LiveData) this.magazineListResult;
    }

    /** Loads the points and tickets again (one answer holds both); with z they go to LOADING first. */
    public final void updatePoint(boolean z) {
        loadTermsAndPolicy(z);
    }

    /** Loads the tickets and points again (one answer holds both); with z they go to LOADING first. */
    public final void updateTicket(boolean z) {
        loadTermsAndPolicy(z);
    }

    /** Keeps the first offset rows of the point flow and appends the next page (the API's page is 100 rows). */
    public final void loadPointFlow(int offset, int limit) {
        loadEpisodes(offset);
    }

    /** Keeps the first offset rows of the ticket flow and appends the next page (the API's page is 100 rows). */
    public final void loadTicketFlow(int offset, int limit) {
        loadMagazines(offset);
    }

    /** Drops the point flow held, so that the next load starts again from the first page. */
    public final void clearPointFlowHistory() {
        this.episodeListLiveData.setValue(new Resource(LoadState.SUCCESS, null, null));
    }

    /** Drops the ticket flow held, so that the next load starts again from the first page. */
    public final void clearTicketFlowHistory() {
        this.magazineListLiveData.setValue(new Resource(LoadState.SUCCESS, null, null));
    }
}
