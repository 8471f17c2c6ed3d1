/*
 * Wraps EpisodeCommentApi().getEpisodeCommentPost(episodeId, content) as a one-argument suspend
 * lambda. episodeId and content are fixed at construction and copied into each continuation-bound
 * instance. The API result is returned unchanged.
 */
package app.content2;

import com.calvotor.mage2.generated.api.EpisodeCommentApi;

public final class EpisodeCommentPostCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final String content;
    public final int episodeId;

    public EpisodeCommentPostCoroutine(int i, String str, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.episodeId = i;
        this.content = str;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new EpisodeCommentPostCoroutine(this.episodeId, this.content, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        EpisodeCommentPostCoroutine coroutine = (EpisodeCommentPostCoroutine) create((kotlin.coroutines.Continuation) obj);
        return coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // content is forwarded without any check, so an empty or null string reaches the API call
        // as it is.
        return new EpisodeCommentApi().getEpisodeCommentPost(this.episodeId, this.content);
    }
}
