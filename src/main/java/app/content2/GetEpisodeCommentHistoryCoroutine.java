package app.content2;

import com.calvotor.mage2.generated.api.EpisodeCommentApi;

/**
 * Single-argument suspend lambda that calls getEpisodeCommentHistory for one episode and one
 * offset.
 */
public final class GetEpisodeCommentHistoryCoroutine extends lambdas.SuspendLambda implements functions.Function1 {
    public final int episodeId, historyOffset;

    public GetEpisodeCommentHistoryCoroutine(int i, int i2, continuations.Continuation continuation) {
        super(1, continuation);
        this.episodeId = i;
        this.historyOffset = i2;
    }

    @Override
    public final continuations.Continuation create(continuations.Continuation continuation) {
        return new GetEpisodeCommentHistoryCoroutine(this.episodeId, this.historyOffset, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((GetEpisodeCommentHistoryCoroutine) create((continuations.Continuation) obj)).invokeSuspend(basics.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        intrinsics.CoroutineSingletons coroutineSuspended = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        results.ResultKt.throwOnFailure(obj);
        EpisodeCommentApi api = new EpisodeCommentApi();
        int i = this.episodeId;
        int i2 = this.historyOffset;
        // The middle argument is fixed at 100 and the offset goes last. Example: offset 200 sends
        // (episodeId, 100, 200).
        return api.getEpisodeCommentHistory(i, 100, i2);
    }
}
