package app.content2;

import com.calvotor.mage2.generated.api.RankingApi;

/**
 * Requests the ranking with every argument fixed at 0.
 */
public final class FetchRankingAll extends m7.i_2 implements t7.k_2 {
    public FetchRankingAll(int arity, k7.e completion) {
        super(arity, completion);
    }


    @Override
    public Object invokeSuspend(Object $result) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B($result);
        return (new RankingApi()).getRankingAll(0, 0, 0, 0);
    }

    @Override
    public final k7.e create(k7.e completion) {
        // Always passes 1, so the copy ignores whatever arity this instance was built with.
        return new FetchRankingAll(1, completion);
    }

    @Override
    public Object invoke(Object p1) {
        return ((FetchRankingAll) this.create((k7.e)p1)).invokeSuspend(f7.q_2.a);
    }
}
