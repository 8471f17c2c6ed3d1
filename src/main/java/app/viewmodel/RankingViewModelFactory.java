/*
 * Hands the stored title id to a new RankingViewModel each time the view model provider calls
 * create, whatever class it asks for.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class RankingViewModelFactory implements ViewModelProvider.Factory {
    public final int titleId;

    public RankingViewModelFactory(int titleId) {
        this.titleId = titleId;
    }

    @Override
    public final ViewModel create(Class aClass) {
        return new RankingViewModel(titleId);
    }
}
