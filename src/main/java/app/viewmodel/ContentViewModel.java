package app.viewmodel;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.facebook.appevents.g_2;
import com.calvotor.mage2.app.MageApplication;

import app.content2.AutoObserverRegistry;
import content.ComicRepository;
import content.ContentRepository;
import app.content2.LiveDataUpdateLambda;
import app.content2.UserSession;
import kotlin.collections.EmptyList;
import app.capi.LiveDataUtils;
import app.purchase.FunctionObserver;

/**
 * Exposes episode, magazine and comic-status lists from the shared repositories as derived
 * LiveData. Each list has a snapshot state, and all three start from the same EmptyList.INSTANCE value.
 */
public final class ContentViewModel extends ViewModel {
  public final MediatorLiveData episodes;
  public final MediatorLiveData episodeList;
  public final MediatorLiveData comicList;
  public final MediatorLiveData comicStatus;
  public final MediatorLiveData episodesLiveData;
  public final AutoObserverRegistry repository;
  public final UserSession userSession;
  public final ContentRepository contentViewModel;
  public final ComicRepository comicRepository;
  public final MutableState episodeListState;
  public final MutableState comicListState;
  public final MutableState comicStatusState;
  public int limit;
  public int offset;
  public int retryCount;
  public int cursor;

  public ContentViewModel() {
    MageApplication appInstance = MageApplication.instance;
    this.repository = g_2.o().d.observerRegistry;
    this.contentViewModel = g_2.o().d.contentRepository;
    this.userSession = g_2.o().d.userSession;
    this.comicRepository = g_2.o().d.comicRepository;
    this.episodes = new MediatorLiveData();
    LiveData episodeSource = this.contentViewModel.episodeListResult;
    // episodeList follows the repository's episodeListResult through primaryListSelector, so it
    // changes when that source changes.
    this.episodeList = Transformations.map(episodeSource, ListSelectorFunction.primaryListSelector);
    this.episodeListState = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(EmptyList.INSTANCE, SnapshotStateKt.structuralEqualityPolicy());
    LiveData magazineSource = this.contentViewModel.magazineListResult;
    this.comicList = Transformations.map(magazineSource, ListSelectorFunction.tertiaryListSelector);
    this.comicListState = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(EmptyList.INSTANCE, SnapshotStateKt.structuralEqualityPolicy());
    LiveData statusSource = this.comicRepository.comicStatus;
    this.comicStatus = Transformations.map(statusSource, ListSelectorFunction.secondaryListSelector);
    this.comicStatusState = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(EmptyList.INSTANCE, SnapshotStateKt.structuralEqualityPolicy());
    // episodesLiveData is the same object as episodes, so sources added in refresh show through
    // both fields.
    this.episodesLiveData = this.episodes;
  }

  public final void refresh() {
    // The load runs only while episodes.d() is null. Once it is set, later calls return without
    // touching the user session.
    if (this.episodes.d() != null) {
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
