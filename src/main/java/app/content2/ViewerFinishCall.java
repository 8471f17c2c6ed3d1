package app.content2;

import com.calvotor.mage2.generated.api.EpisodeApi;

/**
 * One-shot request for the viewer-finish endpoint of one episode. The API response is returned
 * unchanged.
 */
public final class ViewerFinishCall extends m7.i_2 implements t7.k_2 {
    public final int episodeId;

    public ViewerFinishCall(int episodeId, k7.e continuation) {
        super(1, continuation);
        this.episodeId = episodeId;
    }

    @Override
    public final k7.e create(k7.e continuation) {
        return new ViewerFinishCall(this.episodeId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ViewerFinishCall) create((k7.e) obj)).invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j0.h_2.B(obj);
        return new EpisodeApi().getViewerFinish(this.episodeId);
    }
}
