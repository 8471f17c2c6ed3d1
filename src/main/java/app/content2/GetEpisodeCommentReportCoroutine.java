package app.content2;

import com.calvotor.mage2.generated.api.EpisodeCommentApi;

/**
 * Single-argument suspend lambda that calls getEpisodeCommentReport for commentId and returns the
 * result in one step.
 */
public final class GetEpisodeCommentReportCoroutine extends lambdas.SuspendLambda implements functions.Function1 {
    public final int commentId;

    public GetEpisodeCommentReportCoroutine(int i, continuations.Continuation continuation) {
        super(1, continuation);
        this.commentId = i;
    }

    @Override
    public final continuations.Continuation create(continuations.Continuation continuation) {
        // Each create copies the same commentId, so every invocation repeats the same request.
        return new GetEpisodeCommentReportCoroutine(this.commentId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((GetEpisodeCommentReportCoroutine) create((continuations.Continuation) obj)).invokeSuspend(basics.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        intrinsics.CoroutineSingletons coroutineSuspended = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        results.ResultKt.throwOnFailure(obj);
        return new EpisodeCommentApi().getEpisodeCommentReport(this.commentId);
    }
}
