/*
 * One-argument suspend lambda that returns EventApi's info for one event section. Invoking it
 * copies the captured event and section ids onto the caller's continuation and runs the request at
 * once, since the body has no suspension point.
 */
package app.content2;

import com.calvotor.mage2.generated.api.EventApi;

public final class EventInfoCall extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int eventId;
    public final int sectionId;

    public EventInfoCall(int eventId, int sectionId, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.eventId = eventId;
        this.sectionId = sectionId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new EventInfoCall(this.eventId, this.sectionId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((EventInfoCall) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure the coroutine was resumed with, before any request is sent.
        kotlin.ResultKt.throwOnFailure(obj);
        return new EventApi().getEventInfo(this.eventId, this.sectionId);
    }
}
