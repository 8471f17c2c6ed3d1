/*
 * Adds a comic to favorites through FavoriteApi inside a one-argument suspend lambda. Unlike the
 * acceptance lambdas, which return Unit, it hands back the API's return value as the lambda's
 * result.
 */
package app.content2;

import com.calvotor.mage2.generated.api.FavoriteApi;

public final class AddFavorite extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int $comicId;

    public AddFavorite(int comicId, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.$comicId = comicId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new AddFavorite(this.$comicId, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((AddFavorite) create((kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);

        // The call runs to completion before returning and the body never returns the suspended
        // marker, so the coroutine finishes in this single step.
        return new FavoriteApi().addFavorite(this.$comicId);
    }
}
