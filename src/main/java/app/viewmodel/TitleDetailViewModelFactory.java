/*
 * The no-argument constructor delegates with titleId 0 and a null application. create tests only
 * the application, so a factory built with a null application returns TitleDetailViewModel even
 * when titleId is set.
 */
package app.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.calvotor.mage2.app.MageApplication;

/**
 * Without arguments, creates a TitleDetailViewModel; from titleId and application, a
 * EvdaNorViewModel. The requested class is ignored.
 */
public final class TitleDetailViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Only EvdaNorViewModel receives titleId; TitleDetailViewModel ignores it.
     */
    public final int titleId;
    public final MageApplication application;

    public TitleDetailViewModelFactory() {
        this(0, null);
    }

    public TitleDetailViewModelFactory(int titleId, MageApplication application) {
        this.titleId = titleId;
        this.application = application;
    }

    @Override
    @NonNull
    public final ViewModel create(@NonNull Class modelClass) {
        if (application != null) {
            return new EvdaNorViewModel(titleId, application);
        }
        return new TitleDetailViewModel();
    }
}
