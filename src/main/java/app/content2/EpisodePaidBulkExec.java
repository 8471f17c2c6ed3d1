/*
 * Asks the episode API to execute a bulk paid purchase. The block captures an int array and two
 * ints. When it runs, it converts the array to an Integer array through CollectionUtils and sends
 * it with the two ints in their declared order. The API's answer is the block's result.
 */
package app.content2;

import com.calvotor.mage2.generated.api.EpisodeApi;

import app.util.CollectionUtils;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class EpisodePaidBulkExec extends SuspendLambda implements Function1<Object, Object> {
    public final int[] $subscriptions;
    public final int $pointCost;
    public final int $subscriptionIds;

    public EpisodePaidBulkExec(int[] iArr, int i, int i2, Continuation continuation) {
        super(1, continuation);
        this.$subscriptions = iArr;
        this.$pointCost = i;
        this.$subscriptionIds = i2;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // The same array reference is passed on, not a copy, so any change the caller makes to
        // that array before the block runs reaches the request.
        return new EpisodePaidBulkExec(this.$subscriptions, this.$pointCost, this.$subscriptionIds, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((EpisodePaidBulkExec) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The conversion happens inside the run, so it reads the array's contents at that moment.
        return new EpisodeApi().execEpisodePaidBulk(CollectionUtils.toIntegerArray(this.$subscriptions), this.$pointCost, this.$subscriptionIds);
    }
}
