/*
 * A ViewModelProvider factory whose create ignores the requested class and always builds a new
 * AccountResignViewModel.
 */
package app.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class AccountResignViewModelFactory implements ViewModelProvider.Factory {
    @Override
    @NonNull
    public final ViewModel create(@NonNull Class modelClass) {
        return new AccountResignViewModel();
    }
}
