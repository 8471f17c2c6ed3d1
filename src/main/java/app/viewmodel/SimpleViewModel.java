package app.viewmodel;

import androidx.lifecycle.ViewModel;

import com.facebook.appevents.g_2;
import com.calvotor.mage2.app.MageApplication;

import app.content2.EpisodeRepository;

/**
 * Holds only the comic repository taken from g_2.o().d and keeps no state of its own.
 */
public final class SimpleViewModel extends ViewModel {
  public final EpisodeRepository comicRepository;

  public SimpleViewModel() {
    MageApplication appInstance = MageApplication.instance;
    this.comicRepository = g_2.o().d.comicRepository;
  }
}
