package app.content2;

import app.magazine.ui.TitleListAction;

/**
 * Runs a TitleListAction inside a coroutine, so the action executes on whatever context launches
 * this block.
 */
public final class InvokeCallback extends m7.i_2 implements t7.n_2 {
    public final TitleListAction $callback;

    public InvokeCallback(TitleListAction titleListAction, k7.e continuation) {
        super(2, continuation);
        this.$callback = titleListAction;
    }

    @Override
    public final k7.e create(Object value, k7.e continuation) {
        return new InvokeCallback(this.$callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((InvokeCallback) create(scope, (k7.e) completion)).invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B(result);

        // The callback runs synchronously, and anything it throws propagates out of invokeSuspend.
        this.$callback.invoke();
        return f7.q_2.a;
    }
}
