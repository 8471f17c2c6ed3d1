/*
 * Owns one ViewModelStore, made at construction, so that view models can be scoped to this object
 * rather than to an activity or fragment.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreHolder2 implements ViewModelStoreOwner {
    public final ViewModelStore viewModelStore;
    public int storeId;

    public ViewModelStoreHolder2(int storeId) {
        this.storeId = storeId;
        this.viewModelStore = new ViewModelStore();
    }

    @Override
    public final ViewModelStore getViewModelStore() {
        // The same store is returned on every call, so the view models kept in it stay until its
        // clear() is called.
        return viewModelStore;
    }
}
