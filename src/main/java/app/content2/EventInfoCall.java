package app.content2;

import com.calvotor.mage2.generated.api.EventApi;

/**
 * One-shot request for one event section. Event id comes first, then section id, in the same order
 * the API call takes them.
 */
public final class EventInfoCall extends m7.i_2 implements t7.k_2 {
    public final int eventId;
    public final int sectionId;

    public EventInfoCall(int eventId, int sectionId, k7.e continuation) {
        super(1, continuation);
        this.eventId = eventId;
        this.sectionId = sectionId;
    }

    @Override
    public final k7.e create(k7.e continuation) {
        return new EventInfoCall(this.eventId, this.sectionId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((EventInfoCall) create((k7.e) obj)).invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j0.h_2.B(obj);
        return new EventApi().getEventInfo(this.eventId, this.sectionId);
    }
}
