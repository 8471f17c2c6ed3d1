/*
 * Holds the text of a search form as three Compose snapshot states, keyword, title and author,
 * each starting as an empty string, next to the container's account repository and observer
 * registry. Under structural equality, writing a string equal to the current value is not a
 * change, so readers of that state are not invalidated.
 */
package app.viewmodel;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.ViewModel;

import com.calvotor.mage2.app.MageApplication;

import app.content2.AutoObserverRegistry;
import app.content2.AccountRepository;

public final class SearchFormViewModel extends ViewModel {
  public final AccountRepository contentViewModel;
  public final AutoObserverRegistry observerRegistry;
  public final ParcelableSnapshotMutableState keyword;
  public final ParcelableSnapshotMutableState title;
  public final ParcelableSnapshotMutableState author;

  public SearchFormViewModel() {
    super();
    // Holds d.contentViewModel, typed as AccountRepository.
    this.contentViewModel = MageApplication.getInstance().d.contentViewModel;
    this.observerRegistry = MageApplication.getInstance().d.observerRegistry;
    // The cast requires mutableStateOf to produce a ParcelableSnapshotMutableState; any other type
    // would throw ClassCastException during construction.
    this.keyword = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
    this.title = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
    this.author = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
  }
}
