/*
 * Fetches comic detail data from ComicApi in a one-argument suspend lambda. It captures a comic id
 * and a ForceMasterMode and returns the API's response as the lambda result.
 */
package app.content2;

import app.comic.model.ForceMasterMode;

import com.calvotor.mage2.generated.api.ComicApi;

public final class LoadComicDetail extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int $comicId;
    public final ForceMasterMode $request;

    public LoadComicDetail(int comicId, ForceMasterMode forceMasterMode, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.$comicId = comicId;
        this.$request = forceMasterMode;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new LoadComicDetail(this.$comicId, this.$request, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((LoadComicDetail) create((kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);

        // The first argument is fixed at 0 and the captured id goes second, and the mode enum is
        // reduced to its code field. For comicId 42 the call is comicDetailList(0, 42, mode.code).
        return new ComicApi().comicDetailList(0, this.$comicId, this.$request.code);
    }
}
