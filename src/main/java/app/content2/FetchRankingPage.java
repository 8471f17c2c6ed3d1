/*
 * Requests one slice of a ranking, chosen by rankingType and starting at offset, from
 * RankingApi.getRankingAll, as a one-argument coroutine lambda run through invoke and create.
 */
package app.content2;

import com.calvotor.mage2.generated.api.RankingApi;

public final class FetchRankingPage extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int rankingType;
    public final int offset;

    public FetchRankingPage(int rankingType, int offset, kotlin.coroutines.Continuation completion) {
        super(1, completion);
        this.rankingType = rankingType;
        this.offset = offset;
    }


    @Override
    public Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        // The third and fourth arguments are fixed at 20 and 0, while FetchRankingAll sends 0 in
        // all four places.
        return (new RankingApi()).getRankingAll(this.rankingType, this.offset, 20, 0);
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
        return new FetchRankingPage(this.rankingType, this.offset, completion);
    }

    @Override
    public Object invoke(Object p1) {
        return ((FetchRankingPage) this.create((kotlin.coroutines.Continuation)p1)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
