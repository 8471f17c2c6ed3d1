/*
 * Coroutine block with no captured state. invoke builds a fresh copy on the caller's continuation
 * and runs it, which returns NoticeApi's unread notice answer unchanged as the block's result.
 */
package app.content2;

import com.calvotor.mage2.generated.api.NoticeApi;

/**
 * Requests the number of unread notices.
 */
public final class UnreadNoticeCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public UnreadNoticeCoroutine(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
        // Copies always take arity 1, matching Function1, regardless of the arity this instance
        // was given.
        return new UnreadNoticeCoroutine(1, completion);
    }

    @Override
    public final Object invoke(Object p1) {
        return ((UnreadNoticeCoroutine) create((kotlin.coroutines.Continuation) p1)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        return new NoticeApi().getUnreadNotice();
    }
}
