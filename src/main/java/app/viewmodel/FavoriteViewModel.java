package app.viewmodel;

import androidx.lifecycle.ViewModel;

import com.facebook.appevents.g_2;

import app.content2.AutoObserverRegistry;
import app.content2.EpisodeRepository;

/**
 * Holds only the episode repository and the observer registry from g_2.o().d. It exposes no live
 * data of its own.
 */
public final class FavoriteViewModel extends ViewModel {
    public final EpisodeRepository episodeRepository;
    public final AutoObserverRegistry observerRegistry;

    public FavoriteViewModel() {
        episodeRepository = g_2.o().d.episodeRepository;
        observerRegistry = g_2.o().d.observerRegistry;
    }
}
