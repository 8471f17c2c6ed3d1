package app.content2;

import com.calvotor.mage2.generated.api.AccountApi;

/**
 * Sends account id and password to the pre-reset endpoint, in that order, and returns the response
 * unchanged.
 */
public final class PresetPassword extends m7.i_2 implements t7.k_2 {
    public final String $accountId;
    public final String $password;

    public PresetPassword(String accountId, String password, k7.e continuation) {
        super(1, continuation);
        this.$accountId = accountId;
        this.$password = password;
    }

    @Override
    public final k7.e create(k7.e continuation) {
        // Both strings sit in final fields and are carried into every copy, so they last as long
        // as any instance.
        return new PresetPassword(this.$accountId, this.$password, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((PresetPassword) create((k7.e) completion)).invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B(result);

        return new AccountApi().preresetAccountPassword(this.$accountId, this.$password);
    }
}
