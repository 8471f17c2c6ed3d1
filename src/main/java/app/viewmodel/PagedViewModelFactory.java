/*
 * Factory that ignores the requested class and builds a PagedViewModel for the stored page, which
 * starts loading at once.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class PagedViewModelFactory implements ViewModelProvider.Factory {
  public final int page;

  public PagedViewModelFactory(int page) {
    super();
    this.page = page;
  }

  @Override
  public final ViewModel create(Class modelClass) {
    return new PagedViewModel(this.page);
  }
}
