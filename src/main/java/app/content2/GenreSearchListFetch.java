/*
 * Fetches the genre search list from the genre API and returns it as the block's result; nothing
 * is captured, so every run sends the same request.
 */
package app.content2;

import com.calvotor.mage2.generated.api.GenreApi;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.ResultKt;

public final class GenreSearchListFetch extends SuspendLambda implements Function1<Object, Object> {
    public GenreSearchListFetch(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // create always uses arity 1, matching the single continuation argument that invoke
        // passes.
        return new GenreSearchListFetch(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((GenreSearchListFetch) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return new GenreApi().getGenreSearchList();
    }
}
