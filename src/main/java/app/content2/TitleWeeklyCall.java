/*
 * Suspend lambda with no arguments that returns TitleApi's weekly title data. No state is
 * captured, so every instance makes the same request.
 */
package app.content2;

import com.calvotor.mage2.generated.api.TitleApi;

public final class TitleWeeklyCall extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public TitleWeeklyCall(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        // Copies always get arity 1, whatever value the first instance's constructor was given.
        return new TitleWeeklyCall(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((TitleWeeklyCall) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        return new TitleApi().getTitleWeekly();
    }
}
