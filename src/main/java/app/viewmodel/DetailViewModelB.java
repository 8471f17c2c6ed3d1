package app.viewmodel;

import androidx.lifecycle.ViewModel;

import com.facebook.appevents.g_2;
import com.calvotor.mage2.app.MageApplication;

import app.content2.AutoObserverRegistry;
import app.content2.EpisodeRepository;

/**
 * Holds only the content repository and observer registry from g_2.o().d. Nothing is created per
 * instance.
 */
public final class DetailViewModelB extends ViewModel {
  public final EpisodeRepository contentViewModel;
  public final AutoObserverRegistry observerRegistry;

  public DetailViewModelB() {
    super();
    MageApplication appInstance = MageApplication.instance;
    this.contentViewModel = g_2.o().d.contentRepository;
    this.observerRegistry = g_2.o().d.observerRegistry;
  }
}
