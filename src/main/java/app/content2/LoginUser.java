/*
 * Sends a login with loginId and password to UserApi.loginUser, as a one-argument coroutine
 * lambda. invoke builds a new instance through create, which copies both strings, and runs it with
 * Unit as the starting result.
 */
package app.content2;

import com.calvotor.mage2.generated.api.UserApi;

public final class LoginUser extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final String loginId;
    public final String password;

    public LoginUser(String loginId, String password, kotlin.coroutines.Continuation completion) {
        super(1, completion);
        this.loginId = loginId;
        this.password = password;
    }


    @Override
    public Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        // The API result is returned as is, and both strings are passed without any check, null
        // included.
        return (new UserApi()).loginUser(this.loginId, this.password);
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
        return new LoginUser(this.loginId, this.password, completion);
    }

    @Override
    public Object invoke(Object p1) {
        return ((LoginUser) this.create((kotlin.coroutines.Continuation)p1)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
