/*
 * Factory that ignores the requested class and returns a new TitleWeeklyViewModel built with the
 * page passed to its own constructor.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class PagedViewModelFactoryB implements ViewModelProvider.Factory {
  public final int page;

  public PagedViewModelFactoryB(int page) {
    super();
    this.page = page;
  }

  @Override
  public final ViewModel create(Class modelClass) {
    return new TitleWeeklyViewModel(this.page);
  }
}
