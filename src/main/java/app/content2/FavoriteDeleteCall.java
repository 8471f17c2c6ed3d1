package app.content2;

import com.calvotor.mage2.generated.api.FavoriteApi;

/**
 * One-shot request that deletes one favorite by id. Each run rebuilds the API client and returns
 * its response unchanged.
 */
public final class FavoriteDeleteCall extends m7.i_2 implements t7.k_2 {
    public final int favoriteId;

    public FavoriteDeleteCall(int favoriteId, k7.e continuation) {
        super(1, continuation);
        this.favoriteId = favoriteId;
    }

    @Override
    public final k7.e create(k7.e continuation) {
        return new FavoriteDeleteCall(this.favoriteId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((FavoriteDeleteCall) create((k7.e) obj)).invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j0.h_2.B(obj);
        return new FavoriteApi().deleteFavorite(this.favoriteId);
    }
}
