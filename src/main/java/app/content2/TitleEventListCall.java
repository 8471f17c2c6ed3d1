/*
 * Suspend lambda that returns TitleApi's event list for one title. The title id is captured at
 * construction and copied to each instance that create makes.
 */
package app.content2;

import com.calvotor.mage2.generated.api.TitleApi;

public final class TitleEventListCall extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int titleId;

    public TitleEventListCall(int titleId, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.titleId = titleId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new TitleEventListCall(this.titleId, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // invokeSuspend has no suspension point, so the API result is returned straight from
        // invoke.
        return ((TitleEventListCall) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        return new TitleApi().getTitleEventList(this.titleId);
    }
}
