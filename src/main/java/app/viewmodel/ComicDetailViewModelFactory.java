/*
 * Keeps a title id and the application so the view model provider can build that title's view
 * model when it first needs one.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.calvotor.mage2.app.MageApplication;

/**
 * Builds a VolumeListViewModel from titleId and application. The requested class is ignored.
 */
public final class ComicDetailViewModelFactory implements ViewModelProvider.Factory {
    public final int titleId;
    public final MageApplication application;

    public ComicDetailViewModelFactory(int titleId, MageApplication application) {
        this.titleId = titleId;
        this.application = application;
    }

    @Override
    public final ViewModel create(Class aClass) {
        // A new view model is built on each call, and the view model provider stores it. Calls for
        // an already stored key do not reach this factory.
        return new VolumeListViewModel(titleId, application);
    }
}
