/*
 * Wraps one AccountApi().getPoint() call as a one-argument suspend lambda with no captured state.
 * invoke binds a fresh copy to the continuation and runs its body at once. The body returns the
 * API result without suspending.
 */
package app.content2;

import com.calvotor.mage2.generated.api.AccountApi;

public final class PointFetchCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public PointFetchCoroutine(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        // The arity is always passed as 1, whatever int built the current instance.
        return new PointFetchCoroutine(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((PointFetchCoroutine) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        return new AccountApi().getPoint();
    }
}
