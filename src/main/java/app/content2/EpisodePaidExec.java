package app.content2;

import com.calvotor.mage2.generated.api.EpisodeApi;

import continuation.Continuation2;
import core.Unit;
import coroutine.SuspendLambda2;
import functions.Function1;
import intrinsics.CoroutineSingletons;
import results.ResultUtils;

/**
 * Suspend block that executes a paid action for one subscription id and point cost. Both values
 * are copied by create.
 */
public final class EpisodePaidExec extends SuspendLambda2 implements Function1 {
    public final int $subscriptionId;
    public final int $pointCost;

    public EpisodePaidExec(int i, int i2, Continuation2 continuation) {
        super(1, continuation);
        this.$subscriptionId = i;
        this.$pointCost = i2;
    }

    @Override
    public final Continuation2 create(Continuation2 continuation) {
        return new EpisodePaidExec(this.$subscriptionId, this.$pointCost, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((EpisodePaidExec) create((Continuation2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // Ids and cost are forwarded unchecked. The API result goes back unchanged.
        return new EpisodeApi().execEpisodePaid(this.$subscriptionId, this.$pointCost);
    }
}
