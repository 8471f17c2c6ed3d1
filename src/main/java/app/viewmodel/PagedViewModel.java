/*
 * Pages through a ranking's chapter ids 20 at a time, reading them from the shared ClearableCache
 * where it can and requesting the page from the network where it must. loadPage gathers cached ids
 * for the positions after those already in result; when one is missing and episodeMap gives no
 * reason to stop, it sends FetchRankingPage instead. Either way the outcome arrives as a Resource
 * in a fresh MutableLiveData, which is added as another source of result, the same object as
 * resultData and getTitles.
 */
package app.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calvotor.mage2.app.MageApplication;
import com.calvotor.mage2.generated.model.Title;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.ui.components.ViewerActionLambda;
import app.content2.AutoObserverRegistry;
import app.content2.ClearableCache;
import app.content2.EpisodeRepository;
import app.content2.FetchRankingPage;
import app.capi.LiveDataUtils;
import app.purchase.UsePointsOrRankingHandler;
import app.search.FunctionObserver;
import app.state.LoadState;
import app.state.NetworkManager;
import app.state.Resource;

public final class PagedViewModel extends ViewModel {
  /**
   * Key for both pageMap and episodeMap in the cache, and passed to the fetch and its handler.
   */
  public final int page;
  public final ClearableCache cache;
  public final EpisodeRepository episodeRepository;
  public final AutoObserverRegistry observerRegistry;
  public final MediatorLiveData result;
  public final MediatorLiveData resultData;
  public LoadState state;

  public PagedViewModel(int page) {
    super();
    this.page = page;
    this.cache = MageApplication.getInstance().d.clearableCache;
    this.episodeRepository = MageApplication.getInstance().d.episodeRepository;
    this.observerRegistry = MageApplication.getInstance().d.observerRegistry;
    this.result = new MediatorLiveData();
    this.resultData = this.result;
    this.state = LoadState.SUCCESS;
    // The first batch starts loading at construction, without registering with observerRegistry.
    this.loadPage(false);
  }

  public final void loadPage(boolean shouldObserve) {
    List currentList = (List) this.result.getValue();
    // A null result value means nothing is loaded yet, so the batch starts at position 0.
    int currentListSize = currentList != null ? currentList.size() : 0;
    ClearableCache fetchedChapters = this.cache;
    List list = new ArrayList();
    int fetchSize = 20;
    // With 20 items already loaded, this call covers positions 20 to 39.
    int limit = currentListSize + fetchSize;
    int i = currentListSize;
    MutableLiveData apiResult;

    // Collect cached ids for the next page; request the page when one is missing and may still exist
    while (true) {
      if (i < limit) {
        LinkedHashMap episodeMap = fetchedChapters.pageMap;
        Map pageMap = (Map) episodeMap.get(page);
        if ((pageMap != null ? (Integer) pageMap.get(Integer.valueOf(i)) : null) != null) {
          Map cachedPage = (Map) episodeMap.get(page);
          if (cachedPage != null) {
            Integer chapterId = (Integer) cachedPage.get(i);
            if (chapterId != null) {
              // The id at position i is collected and the scan moves to the next position.
              list.add(chapterId.intValue());
            }
          }
          ++i;
          continue;
        }
        // If episodeMap's value for page is known and less than i, no request is made; with a
        // value of 9 and a gap at i = 10, the ten ids gathered are posted.
        Integer total = (Integer) fetchedChapters.episodeMap.get(page);
        if (total == null || total.intValue() >= i) {
          apiResult = new MutableLiveData();
          // This fetch starts from currentListSize, not from i, and the ids gathered above are not
          // used on this branch.
          NetworkManager.request(new FetchRankingPage(page, currentListSize, null), new UsePointsOrRankingHandler(fetchedChapters, page, currentListSize), apiResult, false, 8);
          break;
        }
      }
      // Reached when all 20 positions were cached or episodeMap ended the scan; with ids cached at
      // 0..24 and nothing loaded, positions 0..19 are posted.
      apiResult = new MutableLiveData();
      apiResult.postValue(new Resource(LoadState.SUCCESS, list, null));
      break;
    }

    if (shouldObserve) {
      MediatorLiveData mediator = LiveDataUtils.toMediator(apiResult);
      this.observerRegistry.observe(mediator);
    }
    ViewerActionLambda update = new ViewerActionLambda(this, apiResult, shouldObserve, 3);
    // ViewerActionLambda receives this view model, apiResult and shouldObserve, and handles what
    // apiResult emits.
    this.result.addSource(apiResult, new FunctionObserver(10, update));
  }

  /** The ranking's titles loaded so far (result), as the ranking list reads them. */
  @SuppressWarnings("unchecked")
  public final MediatorLiveData<List<Title>> getTitles() {
    return result;
  }
}
