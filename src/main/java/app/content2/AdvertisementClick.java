/*
 * Reports a click on an advertisement through the advertisement API. It runs once as a suspend
 * block that holds the advertisement id and the device type, and it sends a fixed 1 as the middle
 * argument. The API's answer is dropped and the block completes with Unit.
 */
package app.content2;

import com.calvotor.mage2.generated.api.AdvertisementApi;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.ResultKt;

public final class AdvertisementClick extends SuspendLambda implements Function1<Object, Object> {
    public final int $advertisementId;
    public final int $deviceType;

    /**
     * super(1, …) gives the block an arity of one, so its only argument is its continuation.
     */
    public AdvertisementClick(int i, int i2, Continuation continuation) {
        super(1, continuation);
        this.$advertisementId = i;
        this.$deviceType = i2;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new AdvertisementClick(this.$advertisementId, this.$deviceType, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((AdvertisementClick) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows when the block is resumed with a failure, so no click is sent
        // after an error.
        ResultKt.throwOnFailure(obj);
        new AdvertisementApi().advertisementClick(this.$advertisementId, 1, this.$deviceType);
        return Unit.INSTANCE;
    }
}
