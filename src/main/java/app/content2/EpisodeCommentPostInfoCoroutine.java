package app.content2;

import com.calvotor.mage2.generated.api.EpisodeCommentApi;

/**
 * Fetches comment posting info for episodeId. create keeps the id, so a rerun asks for the same
 * episode.
 */
public final class EpisodeCommentPostInfoCoroutine extends m7.i_2 implements t7.k_2 {
    public final int episodeId;

    public EpisodeCommentPostInfoCoroutine(int i, k7.e continuation) {
        super(1, continuation);
        this.episodeId = i;
    }

    @Override
    public final k7.e create(k7.e continuation) {
        return new EpisodeCommentPostInfoCoroutine(this.episodeId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        EpisodeCommentPostInfoCoroutine coroutine = (EpisodeCommentPostInfoCoroutine) create((k7.e) obj);
        return coroutine.invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        l7.a_2 suspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B(obj);
        // The API's result is returned unchanged.
        return new EpisodeCommentApi().getEpisodeCommentPostInfo(this.episodeId);
    }
}
