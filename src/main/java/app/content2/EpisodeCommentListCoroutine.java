/*
 * Wraps EpisodeCommentApi().getEpisodeCommentList(episodeId, commentIds) as a one-argument suspend
 * lambda. Both values are captured at construction, and create carries them into the copy that
 * invoke runs. The API result is returned unchanged.
 */
package app.content2;

import com.calvotor.mage2.generated.api.EpisodeCommentApi;

public final class EpisodeCommentListCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final Integer[] commentIds;
    public final int episodeId;

    public EpisodeCommentListCoroutine(int i, Integer[] numArr, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.episodeId = i;
        this.commentIds = numArr;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        // The same commentIds array reference is passed on, not a copy. Changes the caller makes
        // to that array before the call are therefore seen by the request, and a null array is
        // passed through as null.
        return new EpisodeCommentListCoroutine(this.episodeId, this.commentIds, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        EpisodeCommentListCoroutine coroutine = (EpisodeCommentListCoroutine) create((kotlin.coroutines.Continuation) obj);
        return coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        return new EpisodeCommentApi().getEpisodeCommentList(this.episodeId, this.commentIds);
    }
}
