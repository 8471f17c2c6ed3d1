package app.content2;

import app.prefs2.PrefsManager;

import com.calvotor.mage2.generated.api.AccountApi;

/**
 * Resigns the current account on the server and returns the API result.
 */
public final class ResignAccount extends m7.i_2 implements t7.k_2 {

    public ResignAccount(int arity, k7.e continuation) {
        super(arity, continuation);
    }

    @Override
    public final k7.e create(k7.e continuation) {
        // Copies always use arity 1, whatever the constructor was given.
        return new ResignAccount(1, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((ResignAccount) create((k7.e) completion)).invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B(result);

        AccountApi accountApi = new AccountApi();
        // The user id is read when the block runs, not when it is built, so it is the stored id at
        // that moment.
        PrefsManager.INSTANCE.getClass();
        return accountApi.accountResign(PrefsManager.getUserId2());
    }
}
