package app.content2;

import com.calvotor.mage2.generated.api.LotteryCampaignApi;

/**
 * Reports score for the minigame of campaignId and returns the API's result.
 */
public final class LotteryMinigameFinishCoroutine extends m7.i_2 implements t7.k_2 {
    public final int campaignId;
    public final int score;

    public LotteryMinigameFinishCoroutine(int i, int i2, k7.e continuation) {
        super(1, continuation);
        this.campaignId = i;
        this.score = i2;
    }

    @Override
    public final k7.e create(k7.e continuation) {
        return new LotteryMinigameFinishCoroutine(this.campaignId, this.score, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        LotteryMinigameFinishCoroutine coroutine = (LotteryMinigameFinishCoroutine) create((k7.e) obj);
        return coroutine.invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        l7.a_2 suspended = l7.a_2.COROUTINE_SUSPENDED;
        // i is only the 1 passed to the LotteryCampaignApi constructor, as the other API
        // coroutines pass it.
        int i = 1;
        j0.h_2.B(obj);
        return new LotteryCampaignApi().lotteryCampaignMinigameFinish(this.campaignId, this.score);
    }
}
