/*
 * Wraps one EpisodeCommentApi().getEpisodeCommentLikeNotice() call as a one-argument suspend
 * lambda with no captured state. invoke binds a fresh copy to the continuation and runs it at
 * once. The API result is returned as-is.
 */
package app.content2;

import com.calvotor.mage2.generated.api.EpisodeCommentApi;

public final class EpisodeCommentLikeNoticeCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public EpisodeCommentLikeNoticeCoroutine(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        // The arity is always passed as 1 because the lambda takes only its continuation.
        return new EpisodeCommentLikeNoticeCoroutine(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        EpisodeCommentLikeNoticeCoroutine coroutine = (EpisodeCommentLikeNoticeCoroutine) create((kotlin.coroutines.Continuation) obj);
        return coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        return new EpisodeCommentApi().getEpisodeCommentLikeNotice();
    }
}
