/*
 * Requests the profile icon list from ProfileApi in a suspend lambda that captures nothing and
 * returns the API response.
 */
package app.content2;

import com.calvotor.mage2.generated.api.ProfileApi;

public final class LoadProfileIconList extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {

    /**
     * Unlike the other lambdas here, the arity comes from the caller. create always passes 1,
     * which matches Function1.
     */
    public LoadProfileIconList(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new LoadProfileIconList(1, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((LoadProfileIconList) create((kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);

        return new ProfileApi().getProfileIconList();
    }
}
