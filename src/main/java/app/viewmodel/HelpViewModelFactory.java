/*
 * A ViewModelProvider factory whose create ignores the requested class and always returns a new
 * HelpViewModel.
 */
package app.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class HelpViewModelFactory implements ViewModelProvider.Factory {
    @Override
    @NonNull
    public final ViewModel create(@NonNull Class modelClass) {
        return new HelpViewModel();
    }
}
