package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.facebook.appevents.g_2;

import app.capi.LiveDataUtils;
import app.comic.model.AlphabetLine;
import app.content2.ApiResponseHandler;
import app.content2.AutoObserverRegistry;
import app.content2.DispatchLambda;
import app.content2.EpisodeRepository;
import app.content2.SearchAllTitleFetch;
import app.integrity.RepositoryBundle;
import app.state.NetworkManager;

public final class CoinViewModel extends ViewModel {
    public final AutoObserverRegistry sessionRepository;
    public final EpisodeRepository coinRepository;

    public final MutableLiveData pointSource = new MutableLiveData();
    public final MutableLiveData ticketSource = new MutableLiveData();
    public final MutableLiveData historySource = new MutableLiveData();
    public final MutableLiveData dataSourceLive = new MutableLiveData();

    public final MutableLiveData dataSource;
    public final MutableLiveData historyLive;
    public final MutableLiveData pointLive;
    public final MutableLiveData ticketLive;

    /** The titles loaded for the list so far (pointSource). */
    public final MutableLiveData titles;
    /** The list's rows: an alphabet line's header, then its title ids (ticketSource). */
    public final MutableLiveData searchItems;
    /** Each alphabet line's title ids, as the server answered them (historySource). */
    public final MutableLiveData allTitleLists;

    /**
     * The only mutable field. It is left null by the constructor.
     */
    public AlphabetLine alphabetLine;

    public CoinViewModel() {
        RepositoryBundle bundle = g_2.o().d;
        sessionRepository = bundle.observerRegistry;
        coinRepository = bundle.episodeRepository;

        // These are aliases, not copies. For example, a value set on pointSource is what pointLive
        // returns.
        pointLive = pointSource;
        ticketLive = ticketSource;
        historyLive = historySource;
        dataSource = dataSourceLive;
        titles = pointSource;
        searchItems = ticketSource;
        allTitleLists = historySource;

        // The request starts as soon as the view model is built. Its LiveData is registered with
        // sessionRepository, and its answer is handed to DispatchLambda.
        LiveData apiData = NetworkManager.request(
                new SearchAllTitleFetch(1, null),
                ApiResponseHandler.searchAllTitle,
                null,
                false,
                12);

        MediatorLiveData wrapper = LiveDataUtils.toMediator(apiData);
        sessionRepository.observe(wrapper);

        LiveDataUtils.observeResponse(apiData, new DispatchLambda(this, 12));
    }
}
