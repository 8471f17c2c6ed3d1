/*
 * Wraps LotteryCampaignApi().lotteryCampaignMinigameStart(campaignId) as a one-argument suspend
 * lambda. campaignId is captured once and copied by create into the instance that invoke runs. The
 * API result is returned unchanged.
 */
package app.content2;

import com.calvotor.mage2.generated.api.LotteryCampaignApi;

public final class LotteryMinigameStartCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int campaignId;

    public LotteryMinigameStartCoroutine(int i, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        // The int argument becomes campaignId, so the arity is fixed at 1 rather than taken from
        // the caller.
        this.campaignId = i;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new LotteryMinigameStartCoroutine(this.campaignId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        LotteryMinigameStartCoroutine coroutine = (LotteryMinigameStartCoroutine) create((kotlin.coroutines.Continuation) obj);
        return coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        return new LotteryCampaignApi().lotteryCampaignMinigameStart(this.campaignId);
    }
}
