package app.viewmodel;

import androidx.lifecycle.ViewModel;

import com.facebook.appevents.ApplicationProvider;

import app.content2.AutoObserverRegistry;
import app.content2.EpisodeRepository;

/**
 * Holds only the episode repository and the observer registry from ApplicationProvider.getInstance().d. It exposes no live
 * data of its own.
 */
public final class FavoriteViewModel extends ViewModel {
    public final EpisodeRepository episodeRepository;
    public final AutoObserverRegistry observerRegistry;

    public FavoriteViewModel() {
        episodeRepository = ApplicationProvider.getInstance().d.episodeRepository;
        observerRegistry = ApplicationProvider.getInstance().d.observerRegistry;
    }
}
