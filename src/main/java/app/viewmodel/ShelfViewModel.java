/*
 * Starts four loads when the shelf view model is made: KeywordListFetch, GenreSearchListFetch,
 * MagazineCategoryFetch and loadRecommendTitles. Each one's live data is handed to the observer
 * registry and then mapped through its own SwitchFunction. The repositories come from lazy values
 * built with DetailFieldLambda and this view model, each resolved on first read. The magazine list
 * is taken from the episode repository's page cache when the cache already holds 200 entries, and
 * fetched otherwise.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import com.facebook.appevents.EnumUtils;

import app.capi.LiveDataUtils;
import kotlin.Lazy;
import app.content2.ApiResponseHandler;
import app.content2.AutoObserverRegistry;
import app.content2.EpisodeRepository;
import app.content2.GenreSearchListFetch;
import app.content2.KeywordListFetch;
import app.content2.MagazineCategoryFetch;
import app.content2.MagazineListUpdater;
import app.content2.RecommendTitleRepository;
import app.state.LoadState;
import app.state.NetworkManager;
import app.state.Resource;
import app.util.helpers.AppUtils;
import app.viewer3.ViewerBinding;

public final class ShelfViewModel extends ViewModel {
    /**
     * This lazy value is kept as a field. The other three repository lazies exist only inside the
     * constructor.
     */
    public final Lazy recommendRepoLazy;

    public final MediatorLiveData keywordLive;
    public final MediatorLiveData genreLive;
    public final MediatorLiveData magazineLive;
    public final MediatorLiveData recommendLive;
    public final Lazy appFieldLazy = AppUtils.createUnsafeLazy(AppFieldLambda.Companion.getInstanceWithIndex());

    public ShelfViewModel() {
        final ShelfViewModel vmVar = this;
        // The DetailFieldLambda number picks what each lazy gives, and the casts below rely on it.
        // 3 and 2 give a RecommendTitleRepository, 0 gives an EpisodeRepository and 1 gives an
        // AutoObserverRegistry.
        Lazy contentRepoLazy = AppUtils.createUnsafeLazy(new DetailFieldLambda(vmVar, 3));
        Lazy episodeRepoLazy = AppUtils.createUnsafeLazy(new DetailFieldLambda(vmVar, 0));
        Lazy observerLazy = AppUtils.createUnsafeLazy(new DetailFieldLambda(vmVar, 1));
        Lazy recommendRepoLazy = AppUtils.createUnsafeLazy(new DetailFieldLambda(vmVar, 2));

        this.recommendRepoLazy = recommendRepoLazy;

        RecommendTitleRepository contentRepo = (RecommendTitleRepository) contentRepoLazy.getValue();

        LiveData keywordData = NetworkManager.request(
                new KeywordListFetch(1, null),
                ApiResponseHandler.keywordList,
                null,
                false,
                12);

        contentRepo = (RecommendTitleRepository) contentRepoLazy.getValue();

        LiveData genreData = NetworkManager.request(
                new GenreSearchListFetch(1, null),
                ApiResponseHandler.genreSearch,
                null,
                false,
                12);

        EpisodeRepository repo = (EpisodeRepository) episodeRepoLazy.getValue();
        ViewerBinding binding = repo.pageCache;
        // getPrimary must return a non-null ArrayList. Anything else throws at the cast or at
        // size().
        ArrayList existingList = (ArrayList) binding.getPrimary();

        // Reuse the cached list once it holds at least 200 entries, otherwise fetch it
        MutableLiveData magazineData = new MutableLiveData();
        // With 250 cached entries, the cache is posted as a SUCCESS Resource and no request is
        // made. With 150, a MagazineCategoryFetch(200, 0) request goes out with an updater over
        // the same cache.
        if (existingList.size() >= 200) {
            // postValue delivers the value on the main thread later, not at once.
            magazineData.postValue(new Resource(LoadState.SUCCESS, existingList, null));
        } else {
            // The updater gets the same cache binding the cached list was read from.
            MagazineListUpdater updater = new MagazineListUpdater(binding, 0, 0);
            NetworkManager.request(
                    new MagazineCategoryFetch(200, 0, null),
                    updater,
                    magazineData,
                    false,
                    8);
        }

        RecommendTitleRepository recommendRepo = (RecommendTitleRepository) recommendRepoLazy.getValue();
        MutableLiveData recommendData = recommendRepo.loadRecommendTitles(null, 0, 20);

        // observerLazy is read before each registration. A Lazy computes its value only once, so
        // all four loads register with one registry.
        AutoObserverRegistry registry = (AutoObserverRegistry) observerLazy.getValue();
        registry.observe(LiveDataUtils.toMediator(keywordData));
        registry = (AutoObserverRegistry) observerLazy.getValue();
        registry.observe(LiveDataUtils.toMediator(genreData));
        registry = (AutoObserverRegistry) observerLazy.getValue();
        registry.observe(LiveDataUtils.toMediator(magazineData));
        registry = (AutoObserverRegistry) observerLazy.getValue();
        registry.observe(LiveDataUtils.toMediator(recommendData));

        // The mappings use SwitchFunction indexes 24 to 27, one per load, and are built after
        // every load is registered.
        this.keywordLive = EnumUtils.map(keywordData, new SwitchFunction(24));
        this.genreLive = EnumUtils.map(genreData, new SwitchFunction(25));
        this.magazineLive = EnumUtils.map(magazineData, new SwitchFunction(26));
        this.recommendLive = EnumUtils.map(recommendData, new SwitchFunction(27));
    }
}
