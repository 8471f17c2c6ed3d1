/*
 * Finds or creates view model store owners kept in static storage on other classes. getOwner
 * searches TitleDetailViewModel2's shared collection for a BackStackCustomViewModelStoreOwner with
 * the given title id, and getSharedCache lazily creates the SharedViewModelStoreHolder kept in
 * CommentListViewModel.sharedState.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModelStoreOwner;

import com.calvotor.mage2.viewmodels.BackStackCustomViewModelStoreOwner;

import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ViewModelOwnerCache {
  // Returns the most recently added owner for the key, creating one if none exists
  public ViewModelStoreOwner getOwner(int key) {
    ViewModelStoreOwner owner;
    try {
      List owners = TitleDetailViewModel2.Companion.getSharedCollection();
      // Starting the iterator at size makes previous() walk from the last element toward the
      // first.
      ListIterator iterator = owners.listIterator(owners.size());

      BackStackCustomViewModelStoreOwner holder;
      do {
        if (!iterator.hasPrevious()) {
          // An empty list or no match ends the scan here, and the catch below creates and appends
          // a new owner.
          throw new NoSuchElementException("List contains no element matching the predicate.");
        }
        holder = (BackStackCustomViewModelStoreOwner) iterator.previous();
      } while (holder.getTitleId() != key);
      owner = holder;
    } catch (NoSuchElementException e) {
      synchronized (this) {
        BackStackCustomViewModelStoreOwner created = new BackStackCustomViewModelStoreOwner(key);
        // addLast puts it at the end, where the next backward scan for this key reaches it first.
        TitleDetailViewModel2.Companion.getSharedCollection().addLast(created);
        owner = created;
      }
    }
    return owner;
  }

  public SharedViewModelStoreHolder getSharedCache() {
    SharedViewModelStoreHolder state = CommentListViewModel.sharedState;
    // The holder is created only when sharedState is found null; later calls return the stored
    // one.
    if (state == null) {
      synchronized (this) {
        state = new SharedViewModelStoreHolder();
        CommentListViewModel.sharedState = state;
      }
    }
    return state;
  }
}
