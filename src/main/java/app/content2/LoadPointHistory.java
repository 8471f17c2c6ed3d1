/*
 * Fetches one page of point history from PointApi in a one-argument suspend lambda that captures
 * only the offset and returns the API response.
 */
package app.content2;

import com.calvotor.mage2.generated.api.PointApi;

public final class LoadPointHistory extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int $offset;

    public LoadPointHistory(int offset, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.$offset = offset;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new LoadPointHistory(this.$offset, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((LoadPointHistory) create((kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);

        // The first argument is fixed at 100 and only the offset changes from one instance to the
        // next. The unused suspended marker above plays no part, because the body always returns
        // the API result directly.
        return new PointApi().getPointHistoryList(100, this.$offset);
    }
}
