package app.content2;

import app.comic.model.ForceMasterMode;

import com.calvotor.mage2.generated.api.ComicApi;

/**
 * Loads comic detail with the comic id as the first argument and 0 as the second, followed by the
 * request mode's code.
 */
public final class LoadComicDetailPage extends m7.i_2 implements t7.k_2 {
    public final int $comicId;
    public final ForceMasterMode $request;

    public LoadComicDetailPage(int comicId, ForceMasterMode forceMasterMode, k7.e continuation) {
        super(1, continuation);
        this.$comicId = comicId;
        this.$request = forceMasterMode;
    }

    @Override
    public final k7.e create(k7.e continuation) {
        return new LoadComicDetailPage(this.$comicId, this.$request, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((LoadComicDetailPage) create((k7.e) completion)).invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B(result);

        // A null $request throws here, when the block runs.
        return new ComicApi().comicDetailList(this.$comicId, 0, this.$request.code);
    }
}
