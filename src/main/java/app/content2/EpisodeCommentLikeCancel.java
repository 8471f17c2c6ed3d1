package app.content2;

import com.calvotor.mage2.generated.api.EpisodeCommentApi;

import continuation.Continuation2;
import core.Unit;
import coroutine.SuspendLambda2;
import functions.Function1;
import intrinsics.CoroutineSingletons;
import results.ResultUtils;

/**
 * Suspend block that cancels a like for one comic id. create copies the id, so the block can be
 * launched again.
 */
public final class EpisodeCommentLikeCancel extends SuspendLambda2 implements Function1 {
    public final int $comicId;

    public EpisodeCommentLikeCancel(int i, Continuation2 continuation) {
        super(1, continuation);
        this.$comicId = i;
    }

    @Override
    public final Continuation2 create(Continuation2 continuation) {
        return new EpisodeCommentLikeCancel(this.$comicId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((EpisodeCommentLikeCancel) create((Continuation2) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // The API result goes back unchanged to the launcher. Nothing is cached here.
        return new EpisodeCommentApi().getEpisodeCommentLikeCancel(this.$comicId);
    }
}
