package app.content2;

import com.calvotor.mage2.generated.api.EventApi;

/**
 * One-shot request for a page of events. Each copy keeps limit and offset, so every run asks for
 * the same page.
 */
public final class EventListCall extends m7.i_2 implements t7.k_2 {
    public final int limit;
    public final int offset;

    public EventListCall(int limit, int offset, k7.e continuation) {
        super(1, continuation);
        this.limit = limit;
        this.offset = offset;
    }

    @Override
    public final k7.e create(k7.e continuation) {
        return new EventListCall(this.limit, this.offset, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((EventListCall) create((k7.e) obj)).invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j0.h_2.B(obj);
        return new EventApi().getEventList(this.limit, this.offset);
    }
}
