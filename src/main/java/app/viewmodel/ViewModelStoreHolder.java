/*
 * A ViewModelStoreOwner that owns one ViewModelStore. The store is created with the holder and
 * returned from every getViewModelStore call, so view models kept in it live as long as this
 * holder's store.
 */
package app.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreHolder implements ViewModelStoreOwner {
    @NonNull
    public final ViewModelStore store = new ViewModelStore();

    @Override
    public final ViewModelStore getViewModelStore() {
        return store;
    }
}
