package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.calvotor.mage2.app.MageApplication;

/**
 * Creates a EvdaNorViewModel from titleId and application. The requested class is ignored.
 */
public final class TitleDetailViewModelFactory implements ViewModelProvider.Factory {
    public final int titleId;
    public final MageApplication application;

    public TitleDetailViewModelFactory(int titleId, MageApplication application) {
        this.titleId = titleId;
        this.application = application;
    }

    @Override
    public final ViewModel create(Class aClass) {
        return new EvdaNorViewModel(titleId, application);
    }
}
