/*
 * Requests one episode's status as a suspend block. invoke makes a fresh copy through create, and
 * invokeSuspend sends episodeId and checkPoint to EpisodeApi.getEpisodeStatus and returns its
 * response unchanged.
 */
package app.content2;

import com.calvotor.mage2.generated.api.EpisodeApi;

/**
 * Requests the purchase status of one episode, checked against the point price the caller shows.
 */
public final class EpisodeStatusRequest extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int episodeId;
    public final int checkPoint;

    public EpisodeStatusRequest(int episodeId, int checkPoint, kotlin.coroutines.Continuation completion) {
        super(1, completion);
        this.episodeId = episodeId;
        this.checkPoint = checkPoint;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
        return new EpisodeStatusRequest(this.episodeId, this.checkPoint, completion);
    }

    @Override
    public Object invoke(Object p1) {
        return ((EpisodeStatusRequest) this.create((kotlin.coroutines.Continuation) p1)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object $result) {
        // Rethrows when the value this block resumes with carries a failure, so the request is
        // sent only on a normal start.
        kotlin.ResultKt.throwOnFailure($result);
        return new EpisodeApi().getEpisodeStatus(this.episodeId, this.checkPoint);
    }
}
