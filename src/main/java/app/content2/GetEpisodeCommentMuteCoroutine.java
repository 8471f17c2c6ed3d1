/*
 * Suspend lambda of one argument that asks EpisodeCommentApi for the mute data of the episode
 * given to the constructor. invoke builds a copy bound to the supplied Continuation through create
 * and runs it straight away. invokeSuspend first rethrows any failure result passed in, then
 * returns whatever getEpisodeCommentMute returns.
 */
package app.content2;

import com.calvotor.mage2.generated.api.EpisodeCommentApi;

public final class GetEpisodeCommentMuteCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int episodeId;

    public GetEpisodeCommentMuteCoroutine(int i, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.episodeId = i;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new GetEpisodeCommentMuteCoroutine(this.episodeId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((GetEpisodeCommentMuteCoroutine) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        return new EpisodeCommentApi().getEpisodeCommentMute(this.episodeId);
    }
}
