package app.content2;

import com.calvotor.mage2.generated.api.ComicApi;

/**
 * Queries reservation status for comicId under reservationType. Both values go to
 * comicReservationStatus unchanged.
 */
public final class ComicReservationStatus extends m7.i_2 implements t7.k_2 {
    public final int comicId;
    public final int reservationType;

    public ComicReservationStatus(int comicId, int reservationType, k7.e completion) {
        super(1, completion);
        this.comicId = comicId;
        this.reservationType = reservationType;
    }


    @Override
    public Object invokeSuspend(Object $result) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B($result);
        return (new ComicApi()).comicReservationStatus(this.comicId, this.reservationType);
    }

    @Override
    public final k7.e create(k7.e completion) {
        // Copies both ids into the new instance, so repeated invocations send identical requests.
        return new ComicReservationStatus(this.comicId, this.reservationType, completion);
    }

    @Override
    public Object invoke(Object p1) {
        return ((ComicReservationStatus) this.create((k7.e)p1)).invokeSuspend(f7.q_2.a);
    }
}
