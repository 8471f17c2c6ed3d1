/*
 * Resigns the current account through AccountApi and returns the API response. The user id is not
 * captured; it is read from PrefsManager each time the body runs.
 */
package app.content2;

import app.prefs2.PrefsManager;

import com.calvotor.mage2.generated.api.AccountApi;

public final class ResignAccount extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {

    public ResignAccount(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new ResignAccount(1, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((ResignAccount) create((kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);

        AccountApi accountApi = new AccountApi();
        PrefsManager.INSTANCE.getClass();
        // The id is read when the body runs, so it is whatever id is stored at that moment, not
        // when the lambda was built.
        return accountApi.accountResign(PrefsManager.getUserId());
    }
}
