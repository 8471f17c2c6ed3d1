/*
 * Hands the stored title id to a new CountViewModel each time the view model provider calls
 * create, whatever class it asks for.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class CountViewModelFactory implements ViewModelProvider.Factory {
    public final int titleId;

    public CountViewModelFactory(int titleId) {
        this.titleId = titleId;
    }

    @Override
    public final ViewModel create(Class aClass) {
        return new CountViewModel(titleId);
    }
}
