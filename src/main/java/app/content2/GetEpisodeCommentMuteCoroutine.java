package app.content2;

import com.calvotor.mage2.generated.api.EpisodeCommentApi;

/**
 * Single-argument suspend lambda that calls getEpisodeCommentMute for episodeId and returns the
 * result in one step.
 */
public final class GetEpisodeCommentMuteCoroutine extends lambdas.SuspendLambda implements functions.Function1 {
    public final int episodeId;

    public GetEpisodeCommentMuteCoroutine(int i, continuations.Continuation continuation) {
        super(1, continuation);
        this.episodeId = i;
    }

    @Override
    public final continuations.Continuation create(continuations.Continuation continuation) {
        // Each create copies the same episodeId, so every invocation repeats the same request.
        return new GetEpisodeCommentMuteCoroutine(this.episodeId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((GetEpisodeCommentMuteCoroutine) create((continuations.Continuation) obj)).invokeSuspend(basics.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        intrinsics.CoroutineSingletons coroutineSuspended = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        results.ResultKt.throwOnFailure(obj);
        return new EpisodeCommentApi().getEpisodeCommentMute(this.episodeId);
    }
}
