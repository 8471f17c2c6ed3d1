package app.viewmodel;

import androidx.lifecycle.ViewModel;

import com.calvotor.mage2.app.MageApplication;

import app.content2.AutoObserverRegistry;
import app.content2.EpisodeRepository;

/**
 * Holds only the episode repository and the observer registry from MageApplication.getInstance().d. It exposes no live
 * data of its own.
 */
public final class FavoriteViewModel extends ViewModel {
    public final EpisodeRepository episodeRepository;
    public final AutoObserverRegistry observerRegistry;

    public FavoriteViewModel() {
        episodeRepository = MageApplication.getInstance().d.episodeRepository;
        observerRegistry = MageApplication.getInstance().d.observerRegistry;
    }
}
