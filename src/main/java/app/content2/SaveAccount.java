package app.content2;

import com.calvotor.mage2.generated.api.AccountApi;

/**
 * Sends email and password to the pre-save account endpoint, in that order, and returns the
 * response unchanged.
 */
public final class SaveAccount extends m7.i_2 implements t7.k_2 {
    public final String $email;
    public final String $password;

    public SaveAccount(String email, String password, k7.e continuation) {
        super(1, continuation);
        this.$email = email;
        this.$password = password;
    }

    @Override
    public final k7.e create(k7.e continuation) {
        // Both strings are carried into each copy, so every run sends the same credentials.
        return new SaveAccount(this.$email, this.$password, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((SaveAccount) create((k7.e) completion)).invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B(result);

        return new AccountApi().preSaveAccount(this.$email, this.$password);
    }
}
