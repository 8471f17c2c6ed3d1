/*
 * Looks up user information for userId through UserApi.getUserInfo, as a one-argument coroutine
 * lambda. invoke passes the caller's continuation to create, which makes a new instance carrying
 * userId, and then runs that instance's invokeSuspend.
 */
package app.content2;

import com.calvotor.mage2.generated.api.UserApi;

public final class FetchUserInfo extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final String userId;

    public FetchUserInfo(String userId, kotlin.coroutines.Continuation completion) {
        super(1, completion);
        this.userId = userId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
        return new FetchUserInfo(this.userId, completion);
    }

    @Override
    public Object invoke(Object p1) {
        return ((FetchUserInfo) this.create((kotlin.coroutines.Continuation)p1)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object $result) {
        // A failed resume result is rethrown before the lookup is made.
        kotlin.ResultKt.throwOnFailure($result);
        return (new UserApi()).getUserInfo(this.userId);
    }
}
