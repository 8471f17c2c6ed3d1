/*
 * Factory that ignores the requested class and always returns a new DetailViewModel.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class DetailViewModelFactory implements ViewModelProvider.Factory {
  @Override
  public final ViewModel create(Class modelClass) {
    return new DetailViewModel();
  }
}
