/*
 * Wraps one reservation-cancel request as a one-argument coroutine lambda. invoke builds a fresh
 * copy bound to the caller's continuation via create, then runs invokeSuspend, which sends
 * reservationId to ComicApi.comicReservationCancel and returns its result.
 */
package app.content2;

import com.calvotor.mage2.generated.api.ComicApi;

public final class CancelComicReservation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int reservationId;

    public CancelComicReservation(int reservationId, kotlin.coroutines.Continuation completion) {
        super(1, completion);
        this.reservationId = reservationId;
    }


    @Override
    public Object invokeSuspend(Object $result) {
        // Rethrows if the resumed result is a failure, so no cancel request is made in that case.
        kotlin.ResultKt.throwOnFailure($result);
        return (new ComicApi()).comicReservationCancel(this.reservationId);
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
        return new CancelComicReservation(this.reservationId, completion);
    }

    @Override
    public Object invoke(Object p1) {
        return ((CancelComicReservation) this.create((kotlin.coroutines.Continuation)p1)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
