/*
 * Sends an account email and its accompanying code to AccountApi.presaveAccountEmail from inside a
 * one-argument suspend lambda. create copies both strings onto a new Continuation, invoke runs
 * that copy, and invokeSuspend rethrows any failure passed in before returning the API result.
 */
package app.content2;

import com.calvotor.mage2.generated.api.AccountApi;

public final class PresaveAccountEmailCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final String accountEmail;
    public final String emailCode;

    public PresaveAccountEmailCoroutine(String str, String str2, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.accountEmail = str;
        this.emailCode = str2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new PresaveAccountEmailCoroutine(this.accountEmail, this.emailCode, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((PresaveAccountEmailCoroutine) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // The email goes first and the code second, matching constructor order.
        return new AccountApi().presaveAccountEmail(this.accountEmail, this.emailCode);
    }
}
