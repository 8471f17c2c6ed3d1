package app.content2;

import com.calvotor.mage2.generated.api.FavoriteApi;

/**
 * Deletes a favorite by its favorite id. This is not the comic id, which is what AddFavorite
 * takes.
 */
public final class RemoveFavorite extends m7.i_2 implements t7.k_2 {
    public final int $favoriteId;

    public RemoveFavorite(int favoriteId, k7.e continuation) {
        super(1, continuation);
        this.$favoriteId = favoriteId;
    }

    @Override
    public final k7.e create(k7.e continuation) {
        return new RemoveFavorite(this.$favoriteId, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((RemoveFavorite) create((k7.e) completion)).invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B(result);

        // The delete result is returned unchanged to the caller.
        return new FavoriteApi().deleteFavorite(this.$favoriteId);
    }
}
