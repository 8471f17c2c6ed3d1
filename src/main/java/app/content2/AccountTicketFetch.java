package app.content2;

import com.calvotor.mage2.generated.api.AccountApi;

import continuation.Continuation2;
import core.Unit;
import coroutine.SuspendLambda2;
import functions.Function1;
import intrinsics.CoroutineSingletons;
import results.ResultUtils;

/**
 * Suspend block that requests the account ticket flow for one ticket type. create builds a fresh
 * instance with the same id, so each run starts from a clean state.
 */
public final class AccountTicketFetch extends SuspendLambda2 implements Function1 {
    public final int $ticketTypeId;

    public AccountTicketFetch(int i, Continuation2 continuation) {
        super(1, continuation);
        this.$ticketTypeId = i;
    }

    @Override
    public final Continuation2 create(Continuation2 continuation) {
        return new AccountTicketFetch(this.$ticketTypeId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((AccountTicketFetch) create((Continuation2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // The first argument is always 100. Only the ticket type id comes from the caller.
        return new AccountApi().getAccountTicketFlow(100, this.$ticketTypeId);
    }
}
