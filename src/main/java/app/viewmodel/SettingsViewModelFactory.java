package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.calvotor.mage2.app.MageApplication;

/**
 * Creates a ProfileEditViewModel from the given application. The requested class is ignored.
 */
public final class SettingsViewModelFactory implements ViewModelProvider.Factory {
    public final MageApplication application;

    public SettingsViewModelFactory(MageApplication application) {
        this.application = application;
    }

    @Override
    public final ViewModel create(Class aClass) {
        return new ProfileEditViewModel(application);
    }
}
