/*
 * Loads viewer data for one episode of a title from EpisodeApi.getViewer, with fixed values in
 * every argument but the two ids. It runs as a one-argument coroutine lambda started through
 * invoke and create.
 */
package app.content2;

import com.calvotor.mage2.generated.api.EpisodeApi;

public final class FetchEpisodeViewerLatest extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int titleId;
    public final int episodeId;

    public FetchEpisodeViewerLatest(int titleId, int episodeId, kotlin.coroutines.Continuation completion) {
        super(1, completion);
        this.titleId = titleId;
        this.episodeId = episodeId;
    }


    @Override
    public Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        // Sends the same fixed trailing values, 0 and 1, as FetchEpisodeViewerSimple, so the two
        // classes make identical calls.
        return (new EpisodeApi()).getViewer(this.titleId,"","", this.episodeId,0, 1);
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
        return new FetchEpisodeViewerLatest(this.titleId, this.episodeId, completion);
    }

    @Override
    public Object invoke(Object p1) {
        return ((FetchEpisodeViewerLatest) this.create((kotlin.coroutines.Continuation)p1)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
