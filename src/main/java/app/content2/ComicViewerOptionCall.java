/*
 * One-argument suspend lambda that asks ComicApi.comicViewer for a comic by id with a chosen
 * viewer mode. Invoking it copies the id and the mode into a new instance tied to the caller's
 * continuation, then returns the API result directly.
 */
package app.content2;

import com.calvotor.mage2.generated.api.ComicApi;

import app.comic.model.ForceMasterMode;

public final class ComicViewerOptionCall extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int comicId;
    public final ForceMasterMode viewerOption;

    public ComicViewerOptionCall(int comicId, ForceMasterMode viewerOption, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.comicId = comicId;
        this.viewerOption = viewerOption;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new ComicViewerOptionCall(this.comicId, this.viewerOption, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ComicViewerOptionCall) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        ComicApi comicApi = new ComicApi();
        int code = this.viewerOption.code;
        // Unlike ComicViewerCall, the second and fourth arguments are fixed at 1 here, and only
        // the viewer mode's code comes from the caller.
        return comicApi.comicViewer(this.comicId, 1, code, 1);
    }
}
