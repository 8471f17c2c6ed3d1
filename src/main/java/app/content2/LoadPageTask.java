package app.content2;

import com.calvotor.mage2.generated.api.TitleApi;

/**
 * One-shot request for the first page of the user's title viewing history: the latest limit
 * titles (PagedLiveDataLoader.loadPage starts the list over, so the offset is always 0).
 */
public final class LoadPageTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int limit;

    public LoadPageTask(int limit, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.limit = limit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new LoadPageTask(this.limit, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((LoadPageTask) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        return new TitleApi().getViewedTitleList(this.limit, 0);
    }
}
