package app.viewmodel;

import androidx.lifecycle.ViewModel;

import com.calvotor.mage2.app.MageApplication;

import app.content2.EpisodeRepository;

/**
 * Holds only the comic repository taken from MageApplication.getInstance().d and keeps no state of its own.
 */
public final class SimpleViewModel extends ViewModel {
  public final EpisodeRepository comicRepository;

  public SimpleViewModel() {
    this.comicRepository = MageApplication.getInstance().d.comicRepository;
  }
}
