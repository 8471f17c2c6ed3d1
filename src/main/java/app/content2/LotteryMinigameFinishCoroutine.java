/*
 * Wraps LotteryCampaignApi().lotteryCampaignMinigameFinish(campaignId, score) as a one-argument
 * suspend lambda. Both ints are captured at construction, and create passes them into the
 * continuation-bound copy that invoke runs. The API result is returned unchanged.
 */
package app.content2;

import com.calvotor.mage2.generated.api.LotteryCampaignApi;

public final class LotteryMinigameFinishCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int campaignId;
    public final int score;

    public LotteryMinigameFinishCoroutine(int i, int i2, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.campaignId = i;
        this.score = i2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new LotteryMinigameFinishCoroutine(this.campaignId, this.score, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        LotteryMinigameFinishCoroutine coroutine = (LotteryMinigameFinishCoroutine) create((kotlin.coroutines.Continuation) obj);
        return coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // campaignId goes first and score second, matching constructor order. Swapping the two
        // ints at the call site compiles without error.
        return new LotteryCampaignApi().lotteryCampaignMinigameFinish(this.campaignId, this.score);
    }
}
