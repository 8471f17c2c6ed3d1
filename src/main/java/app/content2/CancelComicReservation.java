package app.content2;

import com.calvotor.mage2.generated.api.ComicApi;

/**
 * Cancels the reservation identified by reservationId. The id goes to comicReservationCancel
 * unchanged.
 */
public final class CancelComicReservation extends m7.i_2 implements t7.k_2 {
    public final int reservationId;

    public CancelComicReservation(int reservationId, k7.e completion) {
        super(1, completion);
        this.reservationId = reservationId;
    }


    @Override
    public Object invokeSuspend(Object $result) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B($result);
        return (new ComicApi()).comicReservationCancel(this.reservationId);
    }

    @Override
    public final k7.e create(k7.e completion) {
        // Carries only reservationId into the new instance. Nothing else is kept between runs.
        return new CancelComicReservation(this.reservationId, completion);
    }

    @Override
    public Object invoke(Object p1) {
        return ((CancelComicReservation) this.create((k7.e)p1)).invokeSuspend(f7.q_2.a);
    }
}
