/*
 * View model with no methods or per-instance state: its constructor reads the application's shared
 * container d once and keeps that container's episode repository and observer registry.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import com.calvotor.mage2.app.MageApplication;

import app.content2.AutoObserverRegistry;
import app.content2.EpisodeRepository;
import app.integrity.RepositoryBundle;

public final class DetailViewModel extends ViewModel {
  public final EpisodeRepository episodeRepository;
  public final AutoObserverRegistry observerRegistry;

  public DetailViewModel() {
    RepositoryBundle container = MageApplication.getInstance().d;
    this.episodeRepository = container.episodeRepository;
    this.observerRegistry = container.observerRegistry;
  }
}
