/*
 * Fetches comic detail data from ComicApi in a one-argument suspend lambda that captures a comic
 * id and a ForceMasterMode and returns the API response.
 */
package app.content2;

import app.comic.model.ForceMasterMode;

import com.calvotor.mage2.generated.api.ComicApi;

public final class LoadComicDetailAlt extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int $comicId;
    public final ForceMasterMode $request;

    public LoadComicDetailAlt(int comicId, ForceMasterMode forceMasterMode, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.$comicId = comicId;
        this.$request = forceMasterMode;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new LoadComicDetailAlt(this.$comicId, this.$request, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((LoadComicDetailAlt) create((kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);

        // Here the captured id fills the first argument and 0 the second, the reverse of
        // LoadComicDetail. For comicId 42 this calls comicDetailList(42, 0, mode.code), and a null
        // $request throws when code is read.
        return new ComicApi().comicDetailList(this.$comicId, 0, this.$request.code);
    }
}
