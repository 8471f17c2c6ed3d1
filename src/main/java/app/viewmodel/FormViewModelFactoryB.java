/*
 * Factory that ignores the requested class and always returns a new DetailViewModelC.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class FormViewModelFactoryB implements ViewModelProvider.Factory {
  @Override
  public final ViewModel create(Class modelClass) {
    return new DetailViewModelC();
  }
}
