/*
 * Logs out the user with the int userId through UserApi.logoutUser, as a one-argument coroutine
 * lambda that invoke starts by way of create.
 */
package app.content2;

import com.calvotor.mage2.generated.api.UserApi;

public final class LogoutUser extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int userId;

    public LogoutUser(int userId, kotlin.coroutines.Continuation completion) {
        super(1, completion);
        this.userId = userId;
    }


    @Override
    public Object invokeSuspend(Object $result) {
        // Rethrows a failed resume result before any logout call is made.
        kotlin.ResultKt.throwOnFailure($result);
        // Whatever logoutUser returns becomes the lambda's result, with no mapping.
        return (new UserApi()).logoutUser(this.userId);
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
        return new LogoutUser(this.userId, completion);
    }

    @Override
    public Object invoke(Object p1) {
        return ((LogoutUser) this.create((kotlin.coroutines.Continuation)p1)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
