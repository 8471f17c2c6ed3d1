/*
 * Sends episodeId to ComicApi.comicViewerLastpage and returns its result. The call is wrapped as a
 * one-argument coroutine lambda whose invoke creates and runs a fresh copy.
 */
package app.content2;

import com.calvotor.mage2.generated.api.ComicApi;

public final class FetchViewerLastPage extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int episodeId;

    public FetchViewerLastPage(int episodeId, kotlin.coroutines.Continuation completion) {
        super(1, completion);
        this.episodeId = episodeId;
    }


    @Override
    public Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        return (new ComicApi()).comicViewerLastpage(this.episodeId);
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
        // Only episodeId is carried over, and the new instance is tied to the continuation passed
        // in, so each invoke works on its own object.
        return new FetchViewerLastPage(this.episodeId, completion);
    }

    @Override
    public Object invoke(Object p1) {
        return ((FetchViewerLastPage) this.create((kotlin.coroutines.Continuation)p1)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
