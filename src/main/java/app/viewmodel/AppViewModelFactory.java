/*
 * A ViewModelProvider factory that keeps the MageApplication given to it and, for any requested
 * class, builds a PointViewModel with that application.
 */
package app.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.calvotor.mage2.app.MageApplication;

public final class AppViewModelFactory implements ViewModelProvider.Factory {
    @NonNull
    public final MageApplication app;

    public AppViewModelFactory(@NonNull MageApplication app) {
        this.app = app;
    }

    @Override
    @NonNull
    public final ViewModel create(@NonNull Class modelClass) {
        return new PointViewModel(this.app);
    }
}
