package app.content2;

import com.calvotor.mage2.generated.api.ComicApi;

/**
 * Requests viewer last-page data for an episode. Only episodeId is sent, with no title id.
 */
public final class FetchViewerLastPage extends m7.i_2 implements t7.k_2 {
    public final int episodeId;

    public FetchViewerLastPage(int episodeId, k7.e completion) {
        super(1, completion);
        this.episodeId = episodeId;
    }


    @Override
    public Object invokeSuspend(Object $result) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B($result);
        return (new ComicApi()).comicViewerLastpage(this.episodeId);
    }

    @Override
    public final k7.e create(k7.e completion) {
        // Carries just episodeId into the new instance.
        return new FetchViewerLastPage(this.episodeId, completion);
    }

    @Override
    public Object invoke(Object p1) {
        return ((FetchViewerLastPage) this.create((k7.e)p1)).invokeSuspend(f7.q_2.a);
    }
}
