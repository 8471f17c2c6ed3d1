/*
 * Asks the episode API to execute a paid purchase for one captured id at a captured point cost,
 * and returns the API's answer. Unlike EpisodePaidBulkExec, it sends a single int instead of an
 * array.
 */
package app.content2;

import com.calvotor.mage2.generated.api.EpisodeApi;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class EpisodePaidExec extends SuspendLambda implements Function1<Object, Object> {
    public final int $subscriptionId;
    public final int $pointCost;

    public EpisodePaidExec(int i, int i2, Continuation continuation) {
        super(1, continuation);
        this.$subscriptionId = i;
        this.$pointCost = i2;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // create copies both values into a fresh instance for the given continuation, which invoke
        // then runs.
        return new EpisodePaidExec(this.$subscriptionId, this.$pointCost, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((EpisodePaidExec) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Arguments go in order: the id first, then the point cost.
        return new EpisodeApi().execEpisodePaid(this.$subscriptionId, this.$pointCost);
    }
}
