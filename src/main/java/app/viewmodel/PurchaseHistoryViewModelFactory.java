/*
 * Builds a PurchaseHistoryViewModel, which needs no arguments, for any class the view model
 * provider asks for.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class PurchaseHistoryViewModelFactory implements ViewModelProvider.Factory {
    @Override
    public final ViewModel create(Class aClass) {
        return new PurchaseHistoryViewModel();
    }
}
