/*
 * Extends NewInstanceFactory but overrides create, so no reflective construction happens: every
 * request gets a new TitleListViewModel, whatever class is asked for.
 */
package app.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class TitleListViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    @Override
    @NonNull
    public final ViewModel create(@NonNull Class modelClass) {
        return new TitleListViewModel();
    }
}
