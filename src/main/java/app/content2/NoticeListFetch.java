package app.content2;

import com.calvotor.mage2.generated.api.NoticeApi;

import continuation.Continuation2;
import core.Unit;
import coroutine.SuspendLambda2;
import functions.Function1;
import intrinsics.CoroutineSingletons;
import results.ResultUtils;

/**
 * Suspend block that fetches the notice list. It takes no caller input.
 */
public final class NoticeListFetch extends SuspendLambda2 implements Function1 {
    public NoticeListFetch(int i, Continuation2 continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation2 create(Continuation2 continuation) {
        return new NoticeListFetch(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((NoticeListFetch) create((Continuation2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // Both arguments are fixed at 0.
        return new NoticeApi().getNoticeList(0, 0);
    }
}
