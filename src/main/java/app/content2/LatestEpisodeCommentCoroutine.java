package app.content2;

import com.calvotor.mage2.generated.api.EpisodeCommentApi;

/**
 * Fetches the latest comments for episodeId at page. create copies both values, so every run asks
 * for the same page.
 */
public final class LatestEpisodeCommentCoroutine extends m7.i_2 implements t7.k_2 {
    public final int episodeId;
    public final int page;

    public LatestEpisodeCommentCoroutine(int i, int i2, k7.e continuation) {
        super(1, continuation);
        this.episodeId = i;
        this.page = i2;
    }

    @Override
    public final k7.e create(k7.e continuation) {
        return new LatestEpisodeCommentCoroutine(this.episodeId, this.page, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        LatestEpisodeCommentCoroutine coroutine = (LatestEpisodeCommentCoroutine) create((k7.e) obj);
        return coroutine.invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        l7.a_2 suspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B(obj);
        // A new EpisodeCommentApi is built on each call, and its result is returned unchanged.
        return new EpisodeCommentApi().getEpisodeCommentLatest(this.episodeId, this.page);
    }
}
