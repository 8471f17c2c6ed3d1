/*
 * Requests ticket data for a single title from TitleApi inside a one-argument suspend lambda.
 * create and invoke copy the title id onto the given Continuation and run it, while invokeSuspend
 * rethrows any incoming failure and returns the API result.
 */
package app.content2;

import com.calvotor.mage2.generated.api.TitleApi;

public final class GetTitleTicketCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int titleId;

    public GetTitleTicketCoroutine(int i, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.titleId = i;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new GetTitleTicketCoroutine(this.titleId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((GetTitleTicketCoroutine) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // getTitleTicket takes an array of ids, so the one title id is wrapped in a one-element
        // Integer array.
        return new TitleApi().getTitleTicket(new Integer[]{new Integer(this.titleId)});
    }
}
