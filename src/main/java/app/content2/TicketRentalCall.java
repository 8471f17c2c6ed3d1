package app.content2;

import com.calvotor.mage2.generated.api.TicketApi;

import app.comic.model.TicketKind;

/**
 * One-shot request that rents tickets for a title. Each run copies all three arguments into a new
 * instance, so every run sends the same rental.
 */
public final class TicketRentalCall extends m7.i_2 implements t7.k_2 {
    public final int titleId;
    public final TicketKind rentalInfo;
    public final int count;

    public TicketRentalCall(int titleId, TicketKind ticketKind, int count, k7.e continuation) {
        super(1, continuation);
        this.titleId = titleId;
        this.rentalInfo = ticketKind;
        this.count = count;
    }

    @Override
    public final k7.e create(k7.e continuation) {
        return new TicketRentalCall(this.titleId, this.rentalInfo, this.count, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((TicketRentalCall) create((k7.e) obj)).invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j0.h_2.B(obj);
        // Sends the ticket kind's code, not the enum itself, along with the title and count.
        return new TicketApi().execTicketRental(this.titleId, this.rentalInfo.code, this.count);
    }
}
