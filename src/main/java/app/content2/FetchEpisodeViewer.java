/*
 * Loads viewer data for one episode of a title from EpisodeApi.getViewer, as a one-argument
 * coroutine lambda. The mode argument of the call comes from the ForceMasterMode passed in.
 */
package app.content2;

import app.comic.model.ForceMasterMode;

import com.calvotor.mage2.generated.api.EpisodeApi;

public final class FetchEpisodeViewer extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int titleId;
    public final int episodeId;
    public final ForceMasterMode viewerState;

    public FetchEpisodeViewer(int titleId, int episodeId, ForceMasterMode viewerState, kotlin.coroutines.Continuation completion) {
        super(1, completion);
        this.titleId = titleId;
        this.episodeId = episodeId;
        this.viewerState = viewerState;
    }


    @Override
    public Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        // viewerState.code is read only here, so a null viewerState fails when the lambda runs,
        // not when it is built. The last argument is fixed at 0, whereas FetchEpisodeViewerLatest
        // passes 0 and 1 in the last two places.
        return (new EpisodeApi()).getViewer(this.titleId,"","", this.episodeId,this.viewerState.code, 0);
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
        return new FetchEpisodeViewer(this.titleId, this.episodeId, this.viewerState, completion);
    }

    @Override
    public Object invoke(Object p1) {
        return ((FetchEpisodeViewer) this.create((kotlin.coroutines.Continuation)p1)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
