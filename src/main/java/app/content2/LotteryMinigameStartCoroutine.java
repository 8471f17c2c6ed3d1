package app.content2;

import com.calvotor.mage2.generated.api.LotteryCampaignApi;

/**
 * Starts the minigame for campaignId. create keeps the id, so a rerun starts the same campaign
 * again.
 */
public final class LotteryMinigameStartCoroutine extends m7.i_2 implements t7.k_2 {
    public final int campaignId;

    public LotteryMinigameStartCoroutine(int i, k7.e continuation) {
        super(1, continuation);
        this.campaignId = i;
    }

    @Override
    public final k7.e create(k7.e continuation) {
        return new LotteryMinigameStartCoroutine(this.campaignId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        LotteryMinigameStartCoroutine coroutine = (LotteryMinigameStartCoroutine) create((k7.e) obj);
        return coroutine.invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        l7.a_2 suspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B(obj);
        // The API's result is returned unchanged.
        return new LotteryCampaignApi().lotteryCampaignMinigameStart(this.campaignId);
    }
}
