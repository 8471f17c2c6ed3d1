/*
 * Holds search form text as three Compose states, keyword, title and author, each starting empty
 * under structural equality, with the container's account repository and observer registry;
 * FormViewModelFactory creates it.
 */
package app.viewmodel;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.ViewModel;

import com.calvotor.mage2.app.MageApplication;

import app.content2.AutoObserverRegistry;
import app.content2.AccountRepository;

public final class SearchFormViewModelCopy extends ViewModel {
  public final AccountRepository contentViewModel;
  public final AutoObserverRegistry observerRegistry;
  public final MutableState<String> keyword;
  public final MutableState<String> title;
  public final MutableState<String> author;

  public SearchFormViewModelCopy() {
    super();
    contentViewModel = MageApplication.getInstance().d.contentViewModel;
    observerRegistry = MageApplication.getInstance().d.observerRegistry;
    // Typed as MutableState<String>, so no cast is needed, unlike the
    // ParcelableSnapshotMutableState fields of SearchFormViewModel.
    keyword = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
    title = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
    author = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
  }
}
