/*
 * Supplies the ranking tabs: load picks a data source and pipes it into the result mediator, which
 * resultData and getTabs expose as the same object. The source is either the shared
 * ClearableCache's items wrapped in an already successful Resource, or a FetchRankingAll network
 * request whose response goes to a DispatchLambda over that same cache. Each load call adds one
 * more source to result, fed through a LiveDataUpdateLambda built with this view model.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calvotor.mage2.app.MageApplication;
import com.calvotor.mage2.generated.model.RankingTab;

import java.util.List;

import app.content2.AutoObserverRegistry;
import app.content2.ClearableCache;
import app.content2.DispatchLambda;
import app.content2.FetchRankingAll;
import app.content2.LiveDataUpdateLambda;
import app.capi.LiveDataUtils;
import app.purchase.FunctionObserver;
import app.state.LoadState;
import app.state.NetworkManager;
import app.state.Resource;

public final class ListViewModel extends ViewModel {
  public final ClearableCache source;
  public final MediatorLiveData result;
  public final AutoObserverRegistry observerRegistry;
  /**
   * While false, a non-empty cache is served with no network call.
   */
  public boolean loaded;
  public final MediatorLiveData resultData;

  public ListViewModel() {
    this.source = MageApplication.getInstance().d.clearableCache;
    this.observerRegistry = MageApplication.getInstance().d.observerRegistry;
    this.result = new MediatorLiveData();
    this.resultData = this.result;
  }

  public final void load(boolean shouldObserve) {
    LiveData data;
    // Serve the cached items unless a reload is flagged or nothing is cached yet
    if (!loaded && !source.items.isEmpty()) {
      List items = source.items;
      LoadState success = LoadState.SUCCESS;
      // The cached branch builds a SUCCESS Resource with a null third field, and the
      // MutableLiveData holds it at once.
      Resource resource = new Resource(success, items, null);
      data = new MutableLiveData(resource);
    } else {
      // DispatchLambda is given the same shared cache the branch above reads from.
      data = NetworkManager.request(new FetchRankingAll(1, null), new DispatchLambda(source, 0), null, false, 12);
    }

    // Registering with observerRegistry is optional; result gets the source either way.
    if (shouldObserve) {
      MediatorLiveData mediator = LiveDataUtils.toMediator(data);
      observerRegistry.observe(mediator);
    }
    MediatorLiveData target = this.result;
    LiveDataUpdateLambda update = new LiveDataUpdateLambda(14, this, data);
    FunctionObserver func = new FunctionObserver(update, 16);
    // Earlier sources are not removed here, so each call adds a further source to result.
    target.addSource(data, func);
    return;
  }

  /** The ranking tabs (result), as the ranking screen reads them. */
  @SuppressWarnings("unchecked")
  public final MediatorLiveData<List<RankingTab>> getTabs() {
    // The element type is only asserted by the unchecked cast; result's values come from the
    // update lambdas added in load.
    return result;
  }
}
