package app.viewmodel;

import androidx.lifecycle.ViewModel;

import com.facebook.appevents.ApplicationProvider;

import app.content2.EpisodeRepository;

/**
 * Holds only the comic repository taken from ApplicationProvider.getInstance().d and keeps no state of its own.
 */
public final class SimpleViewModel extends ViewModel {
  public final EpisodeRepository comicRepository;

  public SimpleViewModel() {
    this.comicRepository = ApplicationProvider.getInstance().d.comicRepository;
  }
}
