/*
 * View model with no methods of its own, built by FormViewModelFactoryB, exposing two objects
 * taken from the shared container.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import com.calvotor.mage2.app.MageApplication;

import app.content2.AutoObserverRegistry;
import app.content2.EpisodeRepository;

/**
 * Holds only the content repository and observer registry from MageApplication.getInstance().d.
 */
public final class DetailViewModelC extends ViewModel {
  /**
   * Holds d.contentRepository, typed as EpisodeRepository.
   */
  public final EpisodeRepository contentViewModel;
  public final AutoObserverRegistry observerRegistry;

  public DetailViewModelC() {
    super();
    this.contentViewModel = MageApplication.getInstance().d.contentRepository;
    // MageApplication.getInstance() is called again for this field rather than reusing a local as
    // DetailViewModel does.
    this.observerRegistry = MageApplication.getInstance().d.observerRegistry;
  }
}
