/*
 * Wraps EpisodeCommentApi().getEpisodeCommentLatest(episodeId, page) as a one-argument suspend
 * lambda. Both ints are captured at construction and carried by create into each
 * continuation-bound copy. The API result is returned unchanged.
 */
package app.content2;

import com.calvotor.mage2.generated.api.EpisodeCommentApi;

public final class LatestEpisodeCommentCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int episodeId;
    public final int page;

    public LatestEpisodeCommentCoroutine(int i, int i2, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.episodeId = i;
        this.page = i2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new LatestEpisodeCommentCoroutine(this.episodeId, this.page, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        LatestEpisodeCommentCoroutine coroutine = (LatestEpisodeCommentCoroutine) create((kotlin.coroutines.Continuation) obj);
        return coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // Arguments go in constructor order, episodeId then page. Swapping the two ints at the
        // call site would not be caught by the compiler.
        return new EpisodeCommentApi().getEpisodeCommentLatest(this.episodeId, this.page);
    }
}
