package app.content2;

import com.calvotor.mage2.generated.api.FavoriteApi;

/**
 * Adds the comic to favorites on the server and returns the API result unchanged to whoever runs
 * the block.
 */
public final class AddFavorite extends m7.i_2 implements t7.k_2 {
    public final int $comicId;

    public AddFavorite(int comicId, k7.e continuation) {
        super(1, continuation);
        this.$comicId = comicId;
    }

    @Override
    public final k7.e create(k7.e continuation) {
        // The comic id is copied into each fresh instance.
        return new AddFavorite(this.$comicId, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((AddFavorite) create((k7.e) completion)).invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B(result);

        return new FavoriteApi().addFavorite(this.$comicId);
    }
}
