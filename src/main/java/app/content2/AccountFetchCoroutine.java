/*
 * Wraps one AccountApi().getAccount() call as a one-argument suspend lambda. invoke builds a fresh
 * copy bound to the given continuation and runs its body at once. The body has no suspension point
 * and returns whatever getAccount() returns.
 */
package app.content2;

import com.calvotor.mage2.generated.api.AccountApi;

public final class AccountFetchCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public AccountFetchCoroutine(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        // The arity is always passed as 1 here, whatever int built this instance, so every copy is
        // a one-argument lambda.
        return new AccountFetchCoroutine(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        AccountFetchCoroutine coroutine = (AccountFetchCoroutine) create((kotlin.coroutines.Continuation) obj);
        return coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        return new AccountApi().getAccount();
    }
}
