/*
 * Sends an account pre-save request with an email and a password through AccountApi in a
 * one-argument suspend lambda and returns the response.
 */
package app.content2;

import com.calvotor.mage2.generated.api.AccountApi;

public final class SaveAccount extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final String $email;
    public final String $password;

    public SaveAccount(String email, String password, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.$email = email;
        this.$password = password;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new SaveAccount(this.$email, this.$password, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((SaveAccount) create((kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);

        // Both strings go unchanged to preSaveAccount, with no null or format checks on this side.
        return new AccountApi().preSaveAccount(this.$email, this.$password);
    }
}
