/*
 * Suspend lambda that deletes one favorite through FavoriteApi and returns that call's result. The
 * id is captured at construction and copied to each new instance that create makes for a
 * continuation.
 */
package app.content2;

import com.calvotor.mage2.generated.api.FavoriteApi;

public final class FavoriteDeleteCall extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int favoriteId;

    public FavoriteDeleteCall(int favoriteId, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.favoriteId = favoriteId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new FavoriteDeleteCall(this.favoriteId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((FavoriteDeleteCall) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // The request is made inside invokeSuspend, so nothing is sent until the lambda is
        // invoked.
        return new FavoriteApi().deleteFavorite(this.favoriteId);
    }
}
