package app.content2;

import com.calvotor.mage2.generated.api.AccountApi;

/**
 * Single-argument suspend lambda that sends the two stored strings to presaveAccountPassword and
 * returns the result in one step.
 */
public final class PresaveAccountPasswordCoroutine extends lambdas.SuspendLambda implements functions.Function1 {
    public final String accountPassword;
    public final String passwordCode;

    public PresaveAccountPasswordCoroutine(String str, String str2, continuations.Continuation continuation) {
        super(1, continuation);
        this.accountPassword = str;
        this.passwordCode = str2;
    }

    @Override
    public final continuations.Continuation create(continuations.Continuation continuation) {
        return new PresaveAccountPasswordCoroutine(this.accountPassword, this.passwordCode, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((PresaveAccountPasswordCoroutine) create((continuations.Continuation) obj)).invokeSuspend(basics.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        intrinsics.CoroutineSingletons coroutineSuspended = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        results.ResultKt.throwOnFailure(obj);
        AccountApi accountApi = new AccountApi();
        // accountPassword is passed first and passwordCode second. create and this call must keep
        // the same order, or the two values swap.
        String origPassword = this.accountPassword;
        String newPassword = this.passwordCode;
        return accountApi.presaveAccountPassword(origPassword, newPassword);
    }
}
