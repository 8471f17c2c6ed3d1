/*
 * Fetches report data for one comment by calling EpisodeCommentApi.getEpisodeCommentReport with
 * the id stored at construction. It follows the one-argument suspend lambda shape: create clones
 * the instance onto a new Continuation, invoke runs that clone, and invokeSuspend checks for a
 * failure result before making the call.
 */
package app.content2;

import com.calvotor.mage2.generated.api.EpisodeCommentApi;

public final class GetEpisodeCommentReportCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int commentId;

    public GetEpisodeCommentReportCoroutine(int i, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.commentId = i;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new GetEpisodeCommentReportCoroutine(this.commentId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((GetEpisodeCommentReportCoroutine) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        return new EpisodeCommentApi().getEpisodeCommentReport(this.commentId);
    }
}
