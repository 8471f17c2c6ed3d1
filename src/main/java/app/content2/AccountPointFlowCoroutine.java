/*
 * Runs AccountApi().getAccountPointFlow with the fixed first argument 100 and pointType as the
 * second. create copies pointType into each continuation-bound copy, so every run of the same
 * lambda sends the same value.
 */
package app.content2;

import com.calvotor.mage2.generated.api.AccountApi;

/**
 * Fetches the account point flow, 100 entries from the offset pointType, and returns the result
 * unchanged.
 */
public final class AccountPointFlowCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int pointType;

    public AccountPointFlowCoroutine(int i, kotlin.coroutines.Continuation continuation) {
        // The constructor's int carries pointType rather than the arity, so the arity is
        // hard-coded to 1 here.
        super(1, continuation);
        this.pointType = i;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new AccountPointFlowCoroutine(this.pointType, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        AccountPointFlowCoroutine coroutine = (AccountPointFlowCoroutine) create((kotlin.coroutines.Continuation) obj);
        return coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        return new AccountApi().getAccountPointFlow(100, this.pointType);
    }
}
