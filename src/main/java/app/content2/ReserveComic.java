/*
 * Places a comic reservation through ComicApi in a one-argument suspend lambda that captures comic
 * id, episode id and type and returns the API response.
 */
package app.content2;

import com.calvotor.mage2.generated.api.ComicApi;

public final class ReserveComic extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int $comicId;
    public final int $episodeId;
    public final int $type;

    public ReserveComic(int comicId, int episodeId, int type, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.$comicId = comicId;
        this.$episodeId = episodeId;
        this.$type = type;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new ReserveComic(this.$comicId, this.$episodeId, this.$type, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((ReserveComic) create((kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);

        // The three ints go in the order they were captured: comic, episode, type. For 5, 12 and 1
        // the call is comicReservation(5, 12, 1).
        return new ComicApi().comicReservation(this.$comicId, this.$episodeId, this.$type);
    }
}
