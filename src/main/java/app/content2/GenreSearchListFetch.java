package app.content2;

import com.calvotor.mage2.generated.api.GenreApi;

import continuation.Continuation2;
import core.Unit;
import coroutine.SuspendLambda2;
import functions.Function1;
import intrinsics.CoroutineSingletons;
import results.ResultUtils;

/**
 * Suspend block that fetches the genre search list. It takes no parameters.
 */
public final class GenreSearchListFetch extends SuspendLambda2 implements Function1 {
    public GenreSearchListFetch(int i, Continuation2 continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation2 create(Continuation2 continuation) {
        // create always uses arity 1, whatever value the constructor was given.
        return new GenreSearchListFetch(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((GenreSearchListFetch) create((Continuation2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        return new GenreApi().getGenreSearchList();
    }
}
