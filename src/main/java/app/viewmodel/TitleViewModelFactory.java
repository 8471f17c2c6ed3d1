/*
 * Keeps a title id and the application, and builds a TitleDetailViewModel2 from them on every
 * create call, whatever class the view model provider asks for.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.calvotor.mage2.app.MageApplication;

public final class TitleViewModelFactory implements ViewModelProvider.Factory {
    public final int titleId;
    public final MageApplication application;

    public TitleViewModelFactory(int titleId, MageApplication application) {
        this.titleId = titleId;
        this.application = application;
    }

    @Override
    public final ViewModel create(Class aClass) {
        return new TitleDetailViewModel2(titleId, application);
    }
}
