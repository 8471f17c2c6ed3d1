package app.content2;

import com.calvotor.mage2.generated.api.EpisodeCommentApi;

/**
 * Fetches the comments listed in commentIds for episodeId.
 */
public final class EpisodeCommentListCoroutine extends m7.i_2 implements t7.k_2 {
    public final Integer[] commentIds;
    public final int episodeId;

    public EpisodeCommentListCoroutine(int i, Integer[] numArr, k7.e continuation) {
        super(1, continuation);
        this.episodeId = i;
        // The array reference is stored, not copied. Later changes by the caller show up here and
        // in every copy that create makes.
        this.commentIds = numArr;
    }

    @Override
    public final k7.e create(k7.e continuation) {
        return new EpisodeCommentListCoroutine(this.episodeId, this.commentIds, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        EpisodeCommentListCoroutine coroutine = (EpisodeCommentListCoroutine) create((k7.e) obj);
        return coroutine.invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        l7.a_2 suspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B(obj);
        return new EpisodeCommentApi().getEpisodeCommentList(this.episodeId, this.commentIds);
    }
}
