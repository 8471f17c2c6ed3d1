/*
 * Cancels a like through the episode comment API for the captured id, as a one-shot suspend block
 * whose result is the API's answer.
 */
package app.content2;

import com.calvotor.mage2.generated.api.EpisodeCommentApi;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.ResultKt;

public final class EpisodeCommentLikeCancel extends SuspendLambda implements Function1<Object, Object> {
    public final int $comicId;

    public EpisodeCommentLikeCancel(int i, Continuation continuation) {
        super(1, continuation);
        this.$comicId = i;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // create builds a new instance with the same id, and invoke runs that instance rather than
        // this one.
        return new EpisodeCommentLikeCancel(this.$comicId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((EpisodeCommentLikeCancel) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume is rethrown here, before the cancel request is sent.
        ResultKt.throwOnFailure(obj);
        return new EpisodeCommentApi().getEpisodeCommentLikeCancel(this.$comicId);
    }
}
