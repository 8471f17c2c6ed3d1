/*
 * Passes two strings to AccountApi.presaveAccountPassword from inside a one-argument suspend
 * lambda. create copies both strings onto a new Continuation and invoke runs that copy at once.
 * invokeSuspend checks the incoming result for failure, then makes the call and returns its result
 * unchanged.
 */
package app.content2;

import com.calvotor.mage2.generated.api.AccountApi;

public final class PresaveAccountPasswordCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final String accountPassword;
    public final String passwordCode;

    public PresaveAccountPasswordCoroutine(String str, String str2, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.accountPassword = str;
        this.passwordCode = str2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new PresaveAccountPasswordCoroutine(this.accountPassword, this.passwordCode, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((PresaveAccountPasswordCoroutine) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        AccountApi accountApi = new AccountApi();
        String origPassword = this.accountPassword;
        String newPassword = this.passwordCode;
        // Arguments reach the API in constructor order: the constructor's first string, then its
        // second.
        return accountApi.presaveAccountPassword(origPassword, newPassword);
    }
}
