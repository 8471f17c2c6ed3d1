package app.content2;

import com.calvotor.mage2.generated.api.NoticeApi;

import continuation.Continuation2;
import core.Unit;
import coroutine.SuspendLambda2;
import functions.Function1;
import intrinsics.CoroutineSingletons;
import results.ResultUtils;

/**
 * Suspend block that fetches one notice by id. create copies the id into the new instance.
 */
public final class NoticeViewFetch extends SuspendLambda2 implements Function1 {
    public final int $noticeId;

    public NoticeViewFetch(int i, Continuation2 continuation) {
        super(1, continuation);
        this.$noticeId = i;
    }

    @Override
    public final Continuation2 create(Continuation2 continuation) {
        return new NoticeViewFetch(this.$noticeId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((NoticeViewFetch) create((Continuation2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // The id is forwarded unchecked, and the API result goes back unchanged.
        return new NoticeApi().getNoticeView(this.$noticeId);
    }
}
