package app.viewmodel;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.calvotor.mage2.app.MageApplication;

import app.content2.AutoObserverRegistry;
import mage.app.core.data.repository.ShopRepository;
import app.content2.LiveDataUpdateLambda;
import app.content2.UserSession;
import kotlin.collections.EmptyList;
import app.capi.LiveDataUtils;
import app.purchase.FunctionObserver;

/**
 * The use history screen's model: the point flow, ticket flow and purchase history lists from the
 * shared repositories as derived LiveData, and whether the user is logged in (historyData). Each
 * list has a snapshot state, and all three start from the same EmptyList.INSTANCE value.
 */
public final class ContentViewModel extends ViewModel {
  public final MediatorLiveData episodes;
  public final LiveData<java.util.List<?>> episodeList;
  public final LiveData<java.util.List<?>> comicList;
  public final LiveData<java.util.List<?>> comicStatus;
  public final MediatorLiveData historyData;
  public final AutoObserverRegistry repository;
  public final UserSession userSession;
  public final app.content2.AccountRepository historyRepository;
  public final ShopRepository titleRepository;
  public final androidx.compose.runtime.MutableState<java.util.List<?>> episodeItems;
  public final androidx.compose.runtime.MutableState<java.util.List<?>> comicItems;
  public final androidx.compose.runtime.MutableState<java.util.List<?>> comicStatusItems;
  public int episodeLoadedCount;
  public int magazineLoadedCount;
  public int comicLoadedCount;
  public int sortType;

  public ContentViewModel() {
    this.repository = MageApplication.getInstance().d.observerRegistry;
    this.historyRepository = MageApplication.getInstance().d.contentViewModel;
    this.userSession = MageApplication.getInstance().d.userSession;
    this.titleRepository = MageApplication.getInstance().getRepositories().getShopRepository();
    this.episodes = new MediatorLiveData();
    LiveData episodeSource = this.historyRepository.episodeListResult;
    // episodeList follows the repository's episodeListResult through primaryListSelector, so it
    // changes when that source changes.
    this.episodeList = Transformations.map(episodeSource, ListSelectorFunction.primaryListSelector);
    this.episodeItems = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(EmptyList.INSTANCE, SnapshotStateKt.structuralEqualityPolicy());
    LiveData magazineSource = this.historyRepository.magazineListResult;
    this.comicList = Transformations.map(magazineSource, ListSelectorFunction.tertiaryListSelector);
    this.comicItems = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(EmptyList.INSTANCE, SnapshotStateKt.structuralEqualityPolicy());
    LiveData statusSource = this.titleRepository.getPurchaseHistoryLiveData();
    this.comicStatus = Transformations.map(statusSource, ListSelectorFunction.secondaryListSelector);
    this.comicStatusItems = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(EmptyList.INSTANCE, SnapshotStateKt.structuralEqualityPolicy());
    // historyData is the same object as episodes, so sources added in refresh show through
    // both fields.
    this.historyData = this.episodes;
  }

  public final void refresh() {
    // The load runs only while episodes holds no value. Once it is set, later calls return without
    // touching the user session.
    if (this.episodes.getValue() != null) {
      return;
    } else {
      LiveData episodesLiveData = this.userSession.loadUserInfo();
      MediatorLiveData result = LiveDataUtils.toMediator(episodesLiveData);
      // The mediator wrapper goes to the shared observer registry. The raw source is attached to
      // episodes separately below.
      this.repository.observe(result);
      LiveDataUpdateLambda update = new LiveDataUpdateLambda(20, this, episodesLiveData);
      this.episodes.addSource(episodesLiveData, new FunctionObserver(update, 20));
      return;
    }
  }
}
