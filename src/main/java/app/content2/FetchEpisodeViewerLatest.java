package app.content2;

import com.calvotor.mage2.generated.api.EpisodeApi;

/**
 * Identical request to FetchEpisodeViewerSimple: titleId and episodeId with fixed trailing 0 and
 * 1.
 */
public final class FetchEpisodeViewerLatest extends m7.i_2 implements t7.k_2 {
    public final int titleId;
    public final int episodeId;

    public FetchEpisodeViewerLatest(int titleId, int episodeId, k7.e completion) {
        super(1, completion);
        this.titleId = titleId;
        this.episodeId = episodeId;
    }


    @Override
    public Object invokeSuspend(Object $result) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B($result);
        // Unlike FetchEpisodeViewer, no viewer mode is taken, so nothing here can fail on a null
        // mode.
        return (new EpisodeApi()).getViewer(this.titleId,"","", this.episodeId,0, 1);
    }

    @Override
    public final k7.e create(k7.e completion) {
        return new FetchEpisodeViewerLatest(this.titleId, this.episodeId, completion);
    }

    @Override
    public Object invoke(Object p1) {
        return ((FetchEpisodeViewerLatest) this.create((k7.e)p1)).invokeSuspend(f7.q_2.a);
    }
}
