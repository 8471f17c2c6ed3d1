package app.content2;

import com.calvotor.mage2.generated.api.AdvertisementApi;

import continuation.Continuation2;
import core.Unit;
import coroutine.SuspendLambda2;
import functions.Function1;
import intrinsics.CoroutineSingletons;
import results.ResultUtils;

/**
 * Suspend block that reports an advertisement view for one advertisement id and device type.
 */
public final class AdvertisementView extends SuspendLambda2 implements Function1 {
    public final int $advertisementId;
    public final int $deviceType;

    public AdvertisementView(int i, int i2, Continuation2 continuation) {
        super(1, continuation);
        this.$advertisementId = i;
        this.$deviceType = i2;
    }

    @Override
    public final Continuation2 create(Continuation2 continuation) {
        return new AdvertisementView(this.$advertisementId, this.$deviceType, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((AdvertisementView) create((Continuation2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // The middle argument is always 1. The API result is discarded and Unit is returned, so
        // callers receive no response data.
        new AdvertisementApi().advertisementView(this.$advertisementId, 1, this.$deviceType);
        return Unit.INSTANCE;
    }
}
