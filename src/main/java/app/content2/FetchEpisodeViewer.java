package app.content2;

import app.comic.model.ForceMasterMode;

import com.calvotor.mage2.generated.api.EpisodeApi;

/**
 * Loads one episode's viewer data for a title, sending the code of the given viewer mode.
 */
public final class FetchEpisodeViewer extends m7.i_2 implements t7.k_2 {
    public final int titleId;
    public final int episodeId;
    public final ForceMasterMode viewerState;

    public FetchEpisodeViewer(int titleId, int episodeId, ForceMasterMode viewerState, k7.e completion) {
        super(1, completion);
        this.titleId = titleId;
        this.episodeId = episodeId;
        this.viewerState = viewerState;
    }


    @Override
    public Object invokeSuspend(Object $result) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B($result);
        // viewerState must be non-null. It is first dereferenced here, so a null fails when this
        // runs, not in the constructor.
        return (new EpisodeApi()).getViewer(this.titleId,"","", this.episodeId,this.viewerState.code, 0);
    }

    @Override
    public final k7.e create(k7.e completion) {
        return new FetchEpisodeViewer(this.titleId, this.episodeId, this.viewerState, completion);
    }

    @Override
    public Object invoke(Object p1) {
        return ((FetchEpisodeViewer) this.create((k7.e)p1)).invokeSuspend(f7.q_2.a);
    }
}
