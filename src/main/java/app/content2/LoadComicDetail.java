package app.content2;

import app.comic.model.ForceMasterMode;

import com.calvotor.mage2.generated.api.ComicApi;

/**
 * Loads comic detail with 0 as the first argument and the comic id as the second, followed by the
 * request mode's code.
 */
public final class LoadComicDetail extends m7.i_2 implements t7.k_2 {
    public final int $comicId;
    public final ForceMasterMode $request;

    public LoadComicDetail(int comicId, ForceMasterMode forceMasterMode, k7.e continuation) {
        super(1, continuation);
        this.$comicId = comicId;
        this.$request = forceMasterMode;
    }

    @Override
    public final k7.e create(k7.e continuation) {
        return new LoadComicDetail(this.$comicId, this.$request, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((LoadComicDetail) create((k7.e) completion)).invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B(result);

        // LoadComicDetailPage and LoadComicDetailAlt put the comic id first instead, so these
        // classes cannot stand in for one another.
        return new ComicApi().comicDetailList(0, this.$comicId, this.$request.code);
    }
}
