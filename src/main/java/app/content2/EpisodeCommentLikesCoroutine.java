/*
 * Wraps EpisodeCommentApi().getEpisodeCommentLikes(commentId) as a one-argument suspend lambda.
 * commentId is set once in the constructor and copied into each continuation-bound instance by
 * create. The API result is returned unchanged.
 */
package app.content2;

import com.calvotor.mage2.generated.api.EpisodeCommentApi;

public final class EpisodeCommentLikesCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int commentId;

    public EpisodeCommentLikesCoroutine(int i, kotlin.coroutines.Continuation continuation) {
        // The constructor's int is commentId, not the arity, so the arity is fixed at 1.
        super(1, continuation);
        this.commentId = i;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new EpisodeCommentLikesCoroutine(this.commentId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        EpisodeCommentLikesCoroutine coroutine = (EpisodeCommentLikesCoroutine) create((kotlin.coroutines.Continuation) obj);
        return coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        return new EpisodeCommentApi().getEpisodeCommentLikes(this.commentId);
    }
}
