package app.content2;

import com.calvotor.mage2.generated.api.EpisodeCommentApi;

/**
 * Posts content as a comment on episodeId and returns the API's result.
 */
public final class EpisodeCommentPostCoroutine extends m7.i_2 implements t7.k_2 {
    public final String content;
    public final int episodeId;

    public EpisodeCommentPostCoroutine(int i, String str, k7.e continuation) {
        super(1, continuation);
        this.episodeId = i;
        this.content = str;
    }

    @Override
    public final k7.e create(k7.e continuation) {
        return new EpisodeCommentPostCoroutine(this.episodeId, this.content, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        EpisodeCommentPostCoroutine coroutine = (EpisodeCommentPostCoroutine) create((k7.e) obj);
        return coroutine.invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        l7.a_2 suspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B(obj);
        // content is passed as given. Nothing here checks it for null or length.
        return new EpisodeCommentApi().getEpisodeCommentPost(this.episodeId, this.content);
    }
}
