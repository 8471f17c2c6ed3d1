/*
 * Suspend lambda for one page of the event list: the captured limit and offset go straight to
 * EventApi.getEventList, and its result is returned unchanged.
 */
package app.content2;

import com.calvotor.mage2.generated.api.EventApi;

public final class EventListCall extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int limit;
    public final int offset;

    public EventListCall(int limit, int offset, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.limit = limit;
        this.offset = offset;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new EventListCall(this.limit, this.offset, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // Each call builds a fresh instance on the given continuation and runs it with Unit as the
        // resume value, so the same lambda can be invoked repeatedly.
        return ((EventListCall) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        return new EventApi().getEventList(this.limit, this.offset);
    }
}
