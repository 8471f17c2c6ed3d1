/*
 * Asks ComicApi.comicReservationStatus for the status of one comic under a reservation type,
 * packaged as a one-argument coroutine lambda. Its invoke copies the two ints into a new instance
 * via create and runs that instance at once.
 */
package app.content2;

import com.calvotor.mage2.generated.api.ComicApi;

public final class ComicReservationStatus extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int comicId;
    public final int reservationType;

    public ComicReservationStatus(int comicId, int reservationType, kotlin.coroutines.Continuation completion) {
        super(1, completion);
        this.comicId = comicId;
        this.reservationType = reservationType;
    }


    @Override
    public Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        return (new ComicApi()).comicReservationStatus(this.comicId, this.reservationType);
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
        return new ComicReservationStatus(this.comicId, this.reservationType, completion);
    }

    @Override
    public Object invoke(Object p1) {
        // The argument is cast to Continuation, and the new instance is started with Unit as its
        // initial result.
        return ((ComicReservationStatus) this.create((kotlin.coroutines.Continuation)p1)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
