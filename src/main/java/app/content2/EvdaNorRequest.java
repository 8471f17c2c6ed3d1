package app.content2;

import com.calvotor.mage2.generated.api.ComicApi;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

/**
 * Suspend block that buys the selected comics at once: their ids, their total price and the
 * points expected back (the comics' own point back plus the bulk-buy one).
 */
public final class EvdaNorRequest extends SuspendLambda implements Function1<Object, Object> {
    public final List<Integer> $comicIds;
    public final int $paidPoint;
    public final int $pointBack;

    public EvdaNorRequest(List<Integer> comicIds, int paidPoint, int pointBack, Continuation continuation) {
        super(1, continuation);
        this.$comicIds = comicIds;
        this.$paidPoint = paidPoint;
        this.$pointBack = pointBack;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new EvdaNorRequest(this.$comicIds, this.$paidPoint, this.$pointBack, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((EvdaNorRequest) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return new ComicApi().comicPaidBulk(this.$comicIds.toArray(new Integer[0]), this.$paidPoint, this.$pointBack);
    }
}
