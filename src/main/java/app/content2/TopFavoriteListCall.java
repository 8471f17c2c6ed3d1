/*
 * Suspend lambda with no captured state that fetches the top favorite list through TopApi and
 * returns it as is.
 */
package app.content2;

import com.calvotor.mage2.generated.api.TopApi;

public final class TopFavoriteListCall extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public TopFavoriteListCall(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        // Copies always use arity 1, matching Function1, whatever arity the first instance was
        // given.
        return new TopFavoriteListCall(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((TopFavoriteListCall) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // A new TopApi instance is created on each invocation, after any failed resume result has
        // been rethrown.
        return new TopApi().getTopFavoriteList();
    }
}
