/*
 * Fetches the status of one episode of a comic from ComicApi.comicStatus, as a one-argument
 * coroutine lambda. invoke clones both ids into a new instance bound to the given continuation and
 * runs it.
 */
package app.content2;

import com.calvotor.mage2.generated.api.ComicApi;

public final class FetchComicStatus extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int comicId;
    public final int episodeId;

    public FetchComicStatus(int comicId, int episodeId, kotlin.coroutines.Continuation completion) {
        super(1, completion);
        this.comicId = comicId;
        this.episodeId = episodeId;
    }


    @Override
    public Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        // The result is returned as is, so the caller receives whatever comicStatus yields, with
        // no mapping.
        return (new ComicApi()).comicStatus(this.comicId, this.episodeId);
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
        return new FetchComicStatus(this.comicId, this.episodeId, completion);
    }

    @Override
    public Object invoke(Object p1) {
        return ((FetchComicStatus) this.create((kotlin.coroutines.Continuation)p1)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
