package app.content2;

import com.calvotor.mage2.generated.api.EpisodeCommentApi;

/**
 * Fetches likes for commentId. create keeps the id, so every run queries the same comment.
 */
public final class EpisodeCommentLikesCoroutine extends m7.i_2 implements t7.k_2 {
    public final int commentId;

    public EpisodeCommentLikesCoroutine(int i, k7.e continuation) {
        super(1, continuation);
        this.commentId = i;
    }

    @Override
    public final k7.e create(k7.e continuation) {
        return new EpisodeCommentLikesCoroutine(this.commentId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        EpisodeCommentLikesCoroutine coroutine = (EpisodeCommentLikesCoroutine) create((k7.e) obj);
        return coroutine.invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        l7.a_2 suspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B(obj);
        // A new EpisodeCommentApi is built on each call.
        return new EpisodeCommentApi().getEpisodeCommentLikes(this.commentId);
    }
}
