/*
 * Requests viewer data for one episode through EpisodeApi.getViewer, passing titleId and episodeId
 * and fixed literals for the rest. invoke builds a fresh instance via create and runs
 * invokeSuspend on it.
 */
package app.content2;

import com.calvotor.mage2.generated.api.EpisodeApi;

public final class FetchEpisodeViewerSimple extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int titleId;
    public final int episodeId;

    public FetchEpisodeViewerSimple(int titleId, int episodeId, kotlin.coroutines.Continuation completion) {
        super(1, completion);
        this.titleId = titleId;
        this.episodeId = episodeId;
    }


    @Override
    public Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        // Makes exactly the call FetchEpisodeViewerLatest makes, with 0 and then 1 in the last two
        // places, so changing the trailing values here makes the two differ.
        return (new EpisodeApi()).getViewer(this.titleId,"","", this.episodeId,0, 1);
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
        return new FetchEpisodeViewerSimple(this.titleId, this.episodeId, completion);
    }

    @Override
    public Object invoke(Object p1) {
        return ((FetchEpisodeViewerSimple) this.create((kotlin.coroutines.Continuation)p1)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
