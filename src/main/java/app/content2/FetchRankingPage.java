package app.content2;

import com.calvotor.mage2.generated.api.RankingApi;

/**
 * Requests one ranking page for rankingType, starting at offset.
 */
public final class FetchRankingPage extends m7.i_2 implements t7.k_2 {
    public final int rankingType;
    public final int offset;

    public FetchRankingPage(int rankingType, int offset, k7.e completion) {
        super(1, completion);
        this.rankingType = rankingType;
        this.offset = offset;
    }


    @Override
    public Object invokeSuspend(Object $result) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B($result);
        // The third argument is fixed at 20 and the fourth at 0. Only type and offset come from
        // the caller.
        return (new RankingApi()).getRankingAll(this.rankingType, this.offset, 20, 0);
    }

    @Override
    public final k7.e create(k7.e completion) {
        return new FetchRankingPage(this.rankingType, this.offset, completion);
    }

    @Override
    public Object invoke(Object p1) {
        return ((FetchRankingPage) this.create((k7.e)p1)).invokeSuspend(f7.q_2.a);
    }
}
