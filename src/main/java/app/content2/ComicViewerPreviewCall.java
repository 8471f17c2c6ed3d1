/*
 * Suspend lambda that fetches a comic through ComicApi.comicViewer using only the comic id, with
 * the other three arguments fixed.
 */
package app.content2;

import com.calvotor.mage2.generated.api.ComicApi;


public final class ComicViewerPreviewCall extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int comicId;

    public ComicViewerPreviewCall(int comicId, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.comicId = comicId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new ComicViewerPreviewCall(this.comicId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ComicViewerPreviewCall) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        ComicApi comicApi = new ComicApi();
        // Compared with ComicViewerOptionCall, the third argument is 0 instead of a viewer mode
        // code, so no mode object needs to be captured.
        return comicApi.comicViewer(this.comicId, 1, 0, 1);
    }
}
