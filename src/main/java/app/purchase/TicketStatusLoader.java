/*
 * Starts a favorite-related load chosen by the favorite state and returns at once a
 * MediatorLiveData that receives the outcome later.
 */
package app.purchase;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.callback2.IndexedAction;
import app.comic.model.FavoriteState;
import app.content2.AutoObserverRegistry;
import app.content2.EpisodeResponseMapper;
import app.content2.RemoveFavorite;
import app.content2.TitlePinRepository;
import app.state.NetworkManager;

public abstract class TicketStatusLoader {
    public static final kotlin.Lazy lazyTicketUseCase = kotlin.LazyKt.lazy(AppValueProvider.userProfile);
    public static final kotlin.Lazy lazyOfflineRepository = kotlin.LazyKt.lazy(AppValueProvider.loginState);

    public static MediatorLiveData loadStatus(FavoriteState favoriteState, int score, int titleId, Context context) {
        MediatorLiveData mediatorLiveData = new MediatorLiveData();
        int iOrdinal = favoriteState.ordinal();
        // Ordinal 0 loads the favorite title with a callback bound to the mediator and score.
        // Ordinal 1 sends a remove-favorite request. Any other ordinal returns a mediator that
        // nothing in this method feeds.
        if (iOrdinal != 0) {
            if (iOrdinal == 1) {
                ((TitlePinRepository) lazyTicketUseCase.getValue()).getClass();
                // The response LiveData is also passed, wrapped in its own mediator, to the
                // registry from lazyOfflineRepository, apart from the returned mediator, which
                // observes its sources only while it has an active observer itself.
                LiveData removeFavorite = NetworkManager.request(new RemoveFavorite(titleId, null), EpisodeResponseMapper.Companion.getDeleteFavorite(), null, false, 12);
                ((AutoObserverRegistry) lazyOfflineRepository.getValue()).observe(app.capi.LiveDataUtils.toMediator(removeFavorite));
                mediatorLiveData.addSource(removeFavorite, new FunctionObserver(new PurchaseSuccessCallback(mediatorLiveData, score, titleId, context), 0));
            }
        } else {
            FavoriteTitleStore.INSTANCE.loadFavoriteTitle(titleId, (kotlin.jvm.functions.Function0) new IndexedAction(mediatorLiveData, score, 5));
        }
        return mediatorLiveData;
    }
}
