/*
 * Runs a captured TitleListAction callback from a two-argument suspend lambda and returns Unit.
 * The first argument is accepted by create and invoke but takes no part in the work.
 */
package app.content2;

import app.magazine.ui.TitleListAction;

public final class InvokeCallback extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final TitleListAction $callback;

    public InvokeCallback(TitleListAction titleListAction, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$callback = titleListAction;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new InvokeCallback(this.$callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((InvokeCallback) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);

        // The callback runs on whatever thread executes this coroutine, so the dispatcher chosen
        // by whoever launches it decides which thread that is.
        this.$callback.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
