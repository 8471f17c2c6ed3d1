package app.content2;

import com.calvotor.mage2.generated.api.EpisodeApi;

import collections.CollectionUtils;
import continuation.Continuation2;
import core.Unit;
import coroutine.SuspendLambda2;
import functions.Function1;
import intrinsics.CoroutineSingletons;
import results.ResultUtils;

/**
 * Suspend block that executes a bulk paid action for an array of subscriptions.
 */
public final class EpisodePaidBulkExec extends SuspendLambda2 implements Function1 {
    public final int[] $subscriptions;
    public final int $pointCost;
    /**
     * Holds a single int, passed as the third API argument.
     */
    public final int $subscriptionIds;

    public EpisodePaidBulkExec(int[] iArr, int i, int i2, Continuation2 continuation) {
        super(1, continuation);
        this.$subscriptions = iArr;
        this.$pointCost = i;
        this.$subscriptionIds = i2;
    }

    @Override
    public final Continuation2 create(Continuation2 continuation) {
        return new EpisodePaidBulkExec(this.$subscriptions, this.$pointCost, this.$subscriptionIds, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((EpisodePaidBulkExec) create((Continuation2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // The array is boxed for the API. The same array reference is shared across created
        // instances, so changes to it affect later runs.
        return new EpisodeApi().execEpisodePaidBulk(CollectionUtils.toIntegerArray(this.$subscriptions), this.$pointCost, this.$subscriptionIds);
    }
}
