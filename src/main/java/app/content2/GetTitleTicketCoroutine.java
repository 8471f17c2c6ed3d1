package app.content2;

import com.calvotor.mage2.generated.api.TitleApi;

/**
 * Single-argument suspend lambda that calls getTitleTicket for one title and returns the result in
 * one step.
 */
public final class GetTitleTicketCoroutine extends lambdas.SuspendLambda implements functions.Function1 {
    public final int titleId;

    public GetTitleTicketCoroutine(int i, continuations.Continuation continuation) {
        super(1, continuation);
        this.titleId = i;
    }

    @Override
    public final continuations.Continuation create(continuations.Continuation continuation) {
        return new GetTitleTicketCoroutine(this.titleId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((GetTitleTicketCoroutine) create((continuations.Continuation) obj)).invokeSuspend(basics.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        intrinsics.CoroutineSingletons coroutineSuspended = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        results.ResultKt.throwOnFailure(obj);
        // The API takes an array of title ids. This call always sends a one-element array.
        return new TitleApi().getTitleTicket(new Integer[]{new Integer(this.titleId)});
    }
}
