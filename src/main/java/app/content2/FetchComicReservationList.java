/*
 * Requests one page of the comic reservation list filtered by reservationQuery, as a one-argument
 * coroutine lambda that is started through invoke and create.
 */
package app.content2;

import com.calvotor.mage2.generated.api.ComicApi;

public final class FetchComicReservationList extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {

    public final String reservationQuery;
    public final int page;

    /**
     * Takes page before reservationQuery, the reverse of the order ComicApi.comicReservationList
     * takes them in; create keeps this constructor order.
     */
    public FetchComicReservationList(int page, String reservationQuery, kotlin.coroutines.Continuation completion) {
        super(1, completion);
        this.reservationQuery = reservationQuery;
        this.page = page;
    }


    @Override
    public Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        // The middle argument is the fixed value 90, not a field.
        return (new ComicApi()).comicReservationList(this.reservationQuery, 90, this.page);
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
        return new FetchComicReservationList(this.page, this.reservationQuery, completion);
    }

    @Override
    public Object invoke(Object p1) {
        return ((FetchComicReservationList) this.create((kotlin.coroutines.Continuation)p1)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
