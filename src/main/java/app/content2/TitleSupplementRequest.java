/*
 * Coroutine block that runs once for one title id. invoke builds a fresh copy bound to the given
 * continuation, and that copy creates a TitleApi and returns the supplement answer as the block's
 * result, without mapping.
 */
package app.content2;

import com.calvotor.mage2.generated.api.TitleApi;

/**
 * Requests the extras of one title's page (/title/supplement: the author's other titles, recommended titles, events).
 */
public final class TitleSupplementRequest extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int titleId;

    public TitleSupplementRequest(int titleId, kotlin.coroutines.Continuation completion) {
        super(1, completion);
        this.titleId = titleId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
        return new TitleSupplementRequest(this.titleId, completion);
    }

    @Override
    public Object invoke(Object p1) {
        return ((TitleSupplementRequest) this.create((kotlin.coroutines.Continuation) p1)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        // Each run makes its own TitleApi. An exception from the call is not caught here, so it
        // ends the block and reaches whoever resumed it.
        return new TitleApi().getTitleSupplement(this.titleId);
    }
}
