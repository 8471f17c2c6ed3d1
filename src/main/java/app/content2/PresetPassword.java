/*
 * Sends a pre-reset request for an account's password through AccountApi in a one-argument suspend
 * lambda and returns the API response.
 */
package app.content2;

import com.calvotor.mage2.generated.api.AccountApi;

public final class PresetPassword extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final String $accountId;
    /**
     * Kept for the lambda's lifetime and passed by reference to each instance that create makes.
     */
    public final String $password;

    public PresetPassword(String accountId, String password, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.$accountId = accountId;
        this.$password = password;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new PresetPassword(this.$accountId, this.$password, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((PresetPassword) create((kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);

        // Both strings go to the API as given; nothing here checks them for null or empty.
        return new AccountApi().preresetAccountPassword(this.$accountId, this.$password);
    }
}
