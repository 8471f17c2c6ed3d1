/*
 * Fetches the full ranking from RankingApi.getRankingAll with every argument fixed at 0, as a
 * one-argument coroutine lambda.
 */
package app.content2;

import com.calvotor.mage2.generated.api.RankingApi;

public final class FetchRankingAll extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public FetchRankingAll(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }


    @Override
    public Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        return (new RankingApi()).getRankingAll(0, 0, 0, 0);
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
        // Always passes arity 1, whatever value the original instance was built with, which
        // matches the single Continuation argument that invoke takes.
        return new FetchRankingAll(1, completion);
    }

    @Override
    public Object invoke(Object p1) {
        return ((FetchRankingAll) this.create((kotlin.coroutines.Continuation)p1)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
