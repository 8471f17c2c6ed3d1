package app.content2;

import com.calvotor.mage2.generated.api.ComicApi;

/**
 * Requests status for one episode of a comic. comicId and episodeId go to comicStatus unchanged.
 */
public final class FetchComicStatus extends m7.i_2 implements t7.k_2 {
    public final int comicId;
    public final int episodeId;

    public FetchComicStatus(int comicId, int episodeId, k7.e completion) {
        super(1, completion);
        this.comicId = comicId;
        this.episodeId = episodeId;
    }


    @Override
    public Object invokeSuspend(Object $result) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B($result);
        return (new ComicApi()).comicStatus(this.comicId, this.episodeId);
    }

    @Override
    public final k7.e create(k7.e completion) {
        // Rebuilds the object with the same two ids for each invocation.
        return new FetchComicStatus(this.comicId, this.episodeId, completion);
    }

    @Override
    public Object invoke(Object p1) {
        return ((FetchComicStatus) this.create((k7.e)p1)).invokeSuspend(f7.q_2.a);
    }
}
