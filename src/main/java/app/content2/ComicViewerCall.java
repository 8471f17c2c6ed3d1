/*
 * Wraps one viewer request as a one-argument Kotlin suspend lambda. Invoking it copies the
 * captured title id and the two mode enums into a fresh instance bound to the caller's
 * continuation, then runs the body at once. The body builds a ComicApi and returns its comicViewer
 * result unchanged, with a trailing 0 as the fourth argument.
 */
package app.content2;

import com.calvotor.mage2.generated.api.ComicApi;

import app.comic.model.PlanType;
import app.comic.model.ForceMasterMode;

public final class ComicViewerCall extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final PlanType comicOption;
    public final int titleId;
    public final ForceMasterMode viewerOption;

    public ComicViewerCall(int titleId, PlanType comicOption, ForceMasterMode viewerOption, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.titleId = titleId;
        this.comicOption = comicOption;
        this.viewerOption = viewerOption;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new ComicViewerCall(this.titleId, this.comicOption, this.viewerOption, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // create binds a copy to the given continuation, so each invocation runs on its own
        // instance while reusing the captured values.
        return ((ComicViewerCall) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        ComicApi comicApi = new ComicApi();
        // Only the integer codes of the two enums are sent, so both must be non-null when the body
        // runs.
        int code = this.comicOption.code;
        int viewerCode = this.viewerOption.code;
        return comicApi.comicViewer(this.titleId, code, viewerCode, 0);
    }
}
