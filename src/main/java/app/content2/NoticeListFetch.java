/*
 * Fetches the notice list from the notice API with two fixed arguments of 0 and returns the
 * answer; nothing is captured, so every run sends the same request.
 */
package app.content2;

import com.calvotor.mage2.generated.api.NoticeApi;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.ResultKt;

public final class NoticeListFetch extends SuspendLambda implements Function1<Object, Object> {
    public NoticeListFetch(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // create always uses arity 1, the single continuation that invoke passes.
        return new NoticeListFetch(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((NoticeListFetch) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return new NoticeApi().getNoticeList(0, 0);
    }
}
