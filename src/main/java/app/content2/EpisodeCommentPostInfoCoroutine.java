/*
 * Wraps EpisodeCommentApi().getEpisodeCommentPostInfo(episodeId) as a one-argument suspend lambda.
 * episodeId is captured in the constructor, and create copies it into the instance that invoke
 * runs. The API result is returned without change.
 */
package app.content2;

import com.calvotor.mage2.generated.api.EpisodeCommentApi;

public final class EpisodeCommentPostInfoCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int episodeId;

    public EpisodeCommentPostInfoCoroutine(int i, kotlin.coroutines.Continuation continuation) {
        // The int argument is stored as episodeId, so the arity is hard-coded to 1.
        super(1, continuation);
        this.episodeId = i;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new EpisodeCommentPostInfoCoroutine(this.episodeId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        EpisodeCommentPostInfoCoroutine coroutine = (EpisodeCommentPostInfoCoroutine) create((kotlin.coroutines.Continuation) obj);
        return coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        return new EpisodeCommentApi().getEpisodeCommentPostInfo(this.episodeId);
    }
}
