/*
 * Fetches a single notice by its captured id through the notice API and returns the API's answer
 * as the block's result.
 */
package app.content2;

import com.calvotor.mage2.generated.api.NoticeApi;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.ResultKt;

public final class NoticeViewFetch extends SuspendLambda implements Function1<Object, Object> {
    public final int $noticeId;

    public NoticeViewFetch(int i, Continuation continuation) {
        super(1, continuation);
        this.$noticeId = i;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // create keeps the same notice id in the new instance, so a rerun fetches the same notice.
        return new NoticeViewFetch(this.$noticeId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((NoticeViewFetch) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume is rethrown before the notice is requested.
        ResultKt.throwOnFailure(obj);
        return new NoticeApi().getNoticeView(this.$noticeId);
    }
}
