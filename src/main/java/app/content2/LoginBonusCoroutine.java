/*
 * Wraps LoginbonusApi().getLoginbonus(loginBonusId) as a one-argument suspend lambda. loginBonusId
 * is fixed in the constructor and copied into each instance that invoke creates and runs. The API
 * result is returned unchanged.
 */
package app.content2;

import com.calvotor.mage2.generated.api.LoginbonusApi;

public final class LoginBonusCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int loginBonusId;

    public LoginBonusCoroutine(int i, kotlin.coroutines.Continuation continuation) {
        // The constructor's int is loginBonusId, not the arity, so the arity is set to 1.
        super(1, continuation);
        this.loginBonusId = i;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new LoginBonusCoroutine(this.loginBonusId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((LoginBonusCoroutine) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        return new LoginbonusApi().getLoginbonus(this.loginBonusId);
    }
}
