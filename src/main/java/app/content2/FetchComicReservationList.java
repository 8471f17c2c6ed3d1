package app.content2;

import com.calvotor.mage2.generated.api.ComicApi;

public final class FetchComicReservationList extends m7.i_2 implements t7.k_2 {

    public final String reservationQuery;
    public final int page;

    /**
     * Takes page before reservationQuery, and create keeps that order, so reordering the
     * parameters must update both places.
     */
    public FetchComicReservationList(int page, String reservationQuery, k7.e completion) {
        super(1, completion);
        this.reservationQuery = reservationQuery;
        this.page = page;
    }


    @Override
    public Object invokeSuspend(Object $result) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B($result);
        // 90 is fixed. Only the query and page vary per call.
        return (new ComicApi()).comicReservationList(this.reservationQuery, 90, this.page);
    }

    @Override
    public final k7.e create(k7.e completion) {
        return new FetchComicReservationList(this.page, this.reservationQuery, completion);
    }

    @Override
    public Object invoke(Object p1) {
        return ((FetchComicReservationList) this.create((k7.e)p1)).invokeSuspend(f7.q_2.a);
    }
}
