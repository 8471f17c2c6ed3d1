/*
 * Loads an episode's comment history page by page into historyLive. Each reload computes its
 * offset from the entries already held and sends a request. It then registers that request with
 * the observer registry and adds it as a source of historyLive. The first load runs from the
 * constructor.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.calvotor.mage2.app.MageApplication;

import java.util.List;

import app.content2.AutoObserverRegistry;
import app.content2.NoOpResettable;
import app.content2.GetEpisodeCommentHistoryCoroutine;
import app.content2.EpisodeResponseMapper;
import app.capi.LiveDataUtils;
import app.content2.LiveDataUpdateLambda;
import app.integrity.RepositoryBundle;
import app.state.NetworkManager;
import app.purchase.FunctionObserver;

public final class SearchResultViewModel extends ViewModel {
    public boolean loading;
    public final int episodeId;
    public final String query;
    public final NoOpResettable emptyCallback;
    public final AutoObserverRegistry observerRegistry;
    public final MediatorLiveData historyLive;
    /**
     * reload returns at once while this is false.
     */
    public boolean canLoad;

    public SearchResultViewModel(int episodeId, String query) {
        this.episodeId = episodeId;
        this.query = query;

        RepositoryBundle bundle = MageApplication.getInstance().d;
        emptyCallback = bundle.emptyCallback;
        observerRegistry = bundle.observerRegistry;

        historyLive = new MediatorLiveData();
        canLoad = true;

        // reload runs inside the constructor, so historyLive and canLoad must be set before this
        // call.
        reload();
    }

    // Requests the next page, starting after the entries already loaded
    public final void reload() {
        if (!canLoad) return;

        MediatorLiveData source = historyLive;
        // historyLive's value must be a List. Null, meaning nothing has loaded yet, gives offset
        // 0.
        List currentData = (List) source.getValue();

        int offset = 0;
        if (currentData != null) {
            // For example, with 20 entries held, the next request starts at offset 20.
            offset = currentData.size();
        }

        // The offset comes from the value held now. Two reload calls before the first answer
        // arrives therefore send two requests with the same offset.
        LiveData request = NetworkManager.request(
                new GetEpisodeCommentHistoryCoroutine(episodeId, offset, null),
                EpisodeResponseMapper.Companion.getCommentHistory(),
                null,
                false,
                12);

        MediatorLiveData wrapper = LiveDataUtils.toMediator(request);
        observerRegistry.observe(wrapper);

        LiveDataUpdateLambda l = new LiveDataUpdateLambda(12, this, request);
        // Each request becomes one more source of historyLive, and earlier sources stay attached.
        // The lambda gets this view model and this request.
        source.addSource(request, new FunctionObserver(l, 15));
    }
}
