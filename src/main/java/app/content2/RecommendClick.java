/*
 * Sends recommendId to RecommendApi.recommendClick, as a one-argument coroutine lambda. invoke
 * makes a fresh copy through create and runs its invokeSuspend.
 */
package app.content2;

import com.calvotor.mage2.generated.api.RecommendApi;

public final class RecommendClick extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int recommendId;

    public RecommendClick(int recommendId, kotlin.coroutines.Continuation completion) {
        super(1, completion);
        this.recommendId = recommendId;
    }


    @Override
    public Object invokeSuspend(Object $result) {
        // A failed resume result is rethrown here, so no click call is sent in that case.
        kotlin.ResultKt.throwOnFailure($result);
        return (new RecommendApi()).recommendClick(this.recommendId);
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
        return new RecommendClick(this.recommendId, completion);
    }

    @Override
    public Object invoke(Object p1) {
        return ((RecommendClick) this.create((kotlin.coroutines.Continuation)p1)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
