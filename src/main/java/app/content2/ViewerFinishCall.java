/*
 * Suspend lambda that asks EpisodeApi for the viewer-finish data of one episode and returns it.
 * Invoking it binds a copy of the episode id to the caller's continuation and runs the request at
 * once.
 */
package app.content2;

import com.calvotor.mage2.generated.api.EpisodeApi;

public final class ViewerFinishCall extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int episodeId;

    public ViewerFinishCall(int episodeId, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.episodeId = episodeId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new ViewerFinishCall(this.episodeId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ViewerFinishCall) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown here, before the request is made.
        kotlin.ResultKt.throwOnFailure(obj);
        return new EpisodeApi().getViewerFinish(this.episodeId);
    }
}
