package app.content2;

import com.calvotor.mage2.generated.api.ComicApi;

/**
 * Calls ComicApi.comicList for comicId and returns the result unchanged.
 */
public final class ComicListCoroutine extends m7.i_2 implements t7.k_2 {
    public final int comicId;

    public ComicListCoroutine(int i, k7.e continuation) {
        // 1 matches the single continuation argument that invoke takes.
        super(1, continuation);
        this.comicId = i;
    }

    @Override
    public final k7.e create(k7.e continuation) {
        return new ComicListCoroutine(this.comicId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        ComicListCoroutine coroutine = (ComicListCoroutine) create((k7.e) obj);
        return coroutine.invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        l7.a_2 suspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B(obj);
        ComicApi api = new ComicApi();
        return api.comicList(this.comicId);
    }
}
