/*
 * Deletes a favorite through FavoriteApi from a one-argument suspend lambda that captures the
 * favorite id and returns the API response.
 */
package app.content2;

import com.calvotor.mage2.generated.api.FavoriteApi;

public final class RemoveFavorite extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int $favoriteId;

    public RemoveFavorite(int favoriteId, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.$favoriteId = favoriteId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new RemoveFavorite(this.$favoriteId, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((RemoveFavorite) create((kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);

        // The captured id is passed straight through, and the API's return value becomes the
        // lambda's result.
        return new FavoriteApi().deleteFavorite(this.$favoriteId);
    }
}
