package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calvotor.mage2.app.MageApplication;

import app.capi.LiveDataUtils;
import java.util.List;

import app.comic.model.AlphabetLine;
import app.comic.model.AlphabetSearchItem;
import app.content2.ApiResponseHandler;
import app.content2.AutoObserverRegistry;
import app.content2.DispatchLambda;
import app.content2.EpisodeRepository;
import app.content2.SearchAllTitleFetch;
import app.integrity.RepositoryBundle;
import app.state.NetworkManager;
import com.calvotor.mage2.generated.model.AllTitleIdList;
import com.calvotor.mage2.generated.model.Title;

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
    public final MutableLiveData<List<Title>> titles;
    /** The list's rows: an alphabet line's header, then its title ids (ticketSource). */
    public final MutableLiveData<List<AlphabetSearchItem>> searchItems;
    /** Each alphabet line's title ids, as the server answered them (historySource). */
    public final MutableLiveData<List<AllTitleIdList>> allTitleLists;

    /**
     * The only mutable field. It is left null by the constructor.
     */
    public AlphabetLine alphabetLine;

    public CoinViewModel() {
        RepositoryBundle bundle = MageApplication.getInstance().d;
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

    /** The titles loaded so far, under the other names that the list and its loaders read. */
    public final MutableLiveData<List<Title>> getTitleList() {
        return titles;
    }

    public final MutableLiveData<List<Title>> getTitleListLiveData() {
        return titles;
    }

    public final MutableLiveData<List<Title>> getLoadedTitleListLiveData() {
        return titles;
    }

    /** The rows of the list under the other names its readers use. */
    public final MutableLiveData<List<AlphabetSearchItem>> getAlphabetItems() {
        return searchItems;
    }

    public final MutableLiveData<List<AlphabetSearchItem>> getSearchItemsLiveData() {
        return searchItems;
    }

    /** Each letter's title ids under the other names its readers use. */
    public final MutableLiveData<List<AllTitleIdList>> getAllTitleIds() {
        return allTitleLists;
    }

    public final MutableLiveData<List<AllTitleIdList>> getAllTitleIdListLiveData() {
        return allTitleLists;
    }

    /** The letter in view, which the letter index marks (dataSource). */
    @SuppressWarnings("unchecked")
    public final MutableLiveData<AlphabetLine> getSelectedAlphabet() {
        return dataSource;
    }

    public final MutableLiveData<AlphabetLine> getAlphabetSelection() {
        return getSelectedAlphabet();
    }

    /** The letter whose titles were asked for last (alphabetLine). */
    public final AlphabetLine getPendingAlphabet() {
        return alphabetLine;
    }

    public final void setPendingAlphabet(AlphabetLine line) {
        alphabetLine = line;
    }

    public final AlphabetLine getCurrentLine() {
        return alphabetLine;
    }

    public final void setCurrentLine(AlphabetLine line) {
        alphabetLine = line;
    }
}
