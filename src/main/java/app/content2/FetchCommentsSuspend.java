package app.content2;

import com.calvotor.mage2.generated.api.EpisodeApi;

/**
 * Suspend block that fetches the share data of an episode's comment screen (the title share that
 * a posted comment can be shared with).
 */
public final class FetchCommentsSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int episodeId;

    public FetchCommentsSuspend(int episodeId, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.episodeId = episodeId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new FetchCommentsSuspend(this.episodeId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((FetchCommentsSuspend) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        return new EpisodeApi().episodeShare(this.episodeId);
    }
}
