/*
 * Suspend lambda that rents a title with tickets through TicketApi.execTicketRental. It sends the
 * title id, the ticket kind's code and a count, and returns the API's result.
 */
package app.content2;

import com.calvotor.mage2.generated.api.TicketApi;

import app.comic.model.TicketKind;

public final class TicketRentalCall extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int titleId;
    /**
     * Holds the ticket kind passed to the constructor. Only its code is sent, so it must not be
     * null when the lambda runs.
     */
    public final TicketKind rentalInfo;
    public final int count;

    public TicketRentalCall(int titleId, TicketKind ticketKind, int count, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.titleId = titleId;
        this.rentalInfo = ticketKind;
        this.count = count;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new TicketRentalCall(this.titleId, this.rentalInfo, this.count, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((TicketRentalCall) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // A new TicketApi is created on each invocation, and the kind is reduced to its integer
        // code here.
        return new TicketApi().execTicketRental(this.titleId, this.rentalInfo.code, this.count);
    }
}
