package app.content2;

import com.calvotor.mage2.generated.api.EpisodeCommentApi;

/**
 * Single-argument suspend lambda that calls getEpisodeCommentHistory for one sort order (its callers
 * pass the history tab's sort in the first field) and one offset.
 */
public final class GetEpisodeCommentHistoryCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int episodeId, historyOffset;

    public GetEpisodeCommentHistoryCoroutine(int i, int i2, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.episodeId = i;
        this.historyOffset = i2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new GetEpisodeCommentHistoryCoroutine(this.episodeId, this.historyOffset, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((GetEpisodeCommentHistoryCoroutine) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        EpisodeCommentApi api = new EpisodeCommentApi();
        int i = this.episodeId;
        int i2 = this.historyOffset;
        // The middle argument is fixed at 100 and the offset goes last. Example: offset 200 sends
        // (sort, 100, 200).
        return api.getEpisodeCommentHistory(i, 100, i2);
    }
}
