package app.viewmodel;

import androidx.lifecycle.ViewModel;

import com.facebook.appevents.g_2;
import com.calvotor.mage2.app.MageApplication;

import app.content2.AutoObserverRegistry;
import app.content2.EpisodeRepository;

/**
 * Holds only the content repository and observer registry from g_2.o().d.
 */
public final class DetailViewModelC extends ViewModel {
  public final EpisodeRepository contentViewModel;
  public final AutoObserverRegistry observerRegistry;

  public DetailViewModelC() {
    super();
    MageApplication appInstance = MageApplication.instance;
    this.contentViewModel = g_2.o().d.contentRepository;
    this.observerRegistry = g_2.o().d.observerRegistry;
  }
}
