/*
 * Requests comic detail data from ComicApi in a one-argument suspend lambda capturing a comic id
 * and a ForceMasterMode, and returns the response unchanged as its result.
 */
package app.content2;

import app.comic.model.ForceMasterMode;

import com.calvotor.mage2.generated.api.ComicApi;

public final class LoadComicDetailPage extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int $comicId;
    public final ForceMasterMode $request;

    public LoadComicDetailPage(int comicId, ForceMasterMode forceMasterMode, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.$comicId = comicId;
        this.$request = forceMasterMode;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new LoadComicDetailPage(this.$comicId, this.$request, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((LoadComicDetailPage) create((kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);

        // This uses the same argument order as LoadComicDetailAlt: the id first, 0 second, then
        // the ForceMasterMode code. For comicId 7 the call is comicDetailList(7, 0, mode.code).
        return new ComicApi().comicDetailList(this.$comicId, 0, this.$request.code);
    }
}
