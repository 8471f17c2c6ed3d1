/*
 * Builds a UseHistoryViewModel from another package, with no arguments, for any class the view
 * model provider asks for.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.calvotor.mage2.viewmodels.UseHistoryViewModel;

public final class UseHistoryViewModelFactory implements ViewModelProvider.Factory {
    @Override
    public final ViewModel create(Class aClass) {
        return new UseHistoryViewModel();
    }
}
