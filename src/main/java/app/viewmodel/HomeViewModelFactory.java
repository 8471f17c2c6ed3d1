/*
 * Builds a HomeViewModel, which needs no arguments, for any class the view model provider asks
 * for.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class HomeViewModelFactory implements ViewModelProvider.Factory {
    @Override
    public final ViewModel create(Class aClass) {
        return new HomeViewModel();
    }
}
