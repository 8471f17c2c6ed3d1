package app.viewmodel;

import androidx.lifecycle.ViewModel;

import com.facebook.appevents.ApplicationProvider;

import app.content2.AutoObserverRegistry;
import app.content2.EpisodeRepository;

/**
 * Holds only the content repository and observer registry from ApplicationProvider.getInstance().d. Nothing is created per
 * instance.
 */
public final class DetailViewModelB extends ViewModel {
  public final EpisodeRepository contentViewModel;
  public final AutoObserverRegistry observerRegistry;

  public DetailViewModelB() {
    super();
    this.contentViewModel = ApplicationProvider.getInstance().d.contentRepository;
    this.observerRegistry = ApplicationProvider.getInstance().d.observerRegistry;
  }
}
