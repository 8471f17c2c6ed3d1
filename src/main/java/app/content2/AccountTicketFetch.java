package app.content2;

import com.calvotor.mage2.generated.api.AccountApi;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

/**
 * Suspend block that requests the account ticket flow, 100 entries from the offset $ticketTypeId.
 * create builds a fresh instance with the same id, so each run starts from a clean state.
 */
public final class AccountTicketFetch extends SuspendLambda implements Function1<Object, Object> {
    public final int $ticketTypeId;

    public AccountTicketFetch(int i, Continuation continuation) {
        super(1, continuation);
        this.$ticketTypeId = i;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new AccountTicketFetch(this.$ticketTypeId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((AccountTicketFetch) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The first argument is always 100. Only the ticket type id comes from the caller.
        return new AccountApi().getAccountTicketFlow(100, this.$ticketTypeId);
    }
}
