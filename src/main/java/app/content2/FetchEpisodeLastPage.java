/*
 * Coroutine block that runs once for one episode id and returns, unchanged, the EpisodeApi answer
 * for that episode's viewer last page. It does no mapping or error handling of its own.
 */
package app.content2;

import com.calvotor.mage2.generated.api.EpisodeApi;

/**
 * Requests what the last page of an episode's viewer shows (next episode, recommendations).
 */
public final class FetchEpisodeLastPage extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int episodeId;

    public FetchEpisodeLastPage(int episodeId, kotlin.coroutines.Continuation completion) {
        super(1, completion);
        this.episodeId = episodeId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
        return new FetchEpisodeLastPage(this.episodeId, completion);
    }

    @Override
    public Object invoke(Object p1) {
        // A fresh copy bound to the caller's continuation does the run. The copy carries the same
        // episodeId, and Unit is passed in as the resumed value.
        return ((FetchEpisodeLastPage) this.create((kotlin.coroutines.Continuation) p1)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        return new EpisodeApi().getViewerLastpage(this.episodeId);
    }
}
