/*
 * Wraps a ComicApi().comicList(comicId) call as a one-argument suspend lambda. comicId is fixed at
 * construction and carried into the copy that invoke creates. The API result is returned
 * unchanged.
 */
package app.content2;

import com.calvotor.mage2.generated.api.ComicApi;

public final class ComicListCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int comicId;

    public ComicListCoroutine(int i, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.comicId = i;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new ComicListCoroutine(this.comicId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // create and invokeSuspend are chained in one expression, so the copy never escapes this
        // method.
        return ((ComicListCoroutine) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        return new ComicApi().comicList(this.comicId);
    }
}
