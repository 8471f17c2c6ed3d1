/*
 * Wraps one call to SupportApi.execFreeSupport in a one-argument suspend lambda that coroutine
 * code can run by handing it just a Continuation. create copies both ints into a fresh instance
 * bound to that Continuation, invoke runs the copy at once, and invokeSuspend rethrows any failure
 * passed in before returning the API result unchanged.
 */
package app.content2;

import com.calvotor.mage2.generated.api.SupportApi;

public final class ExecFreeSupportCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int freeSupportCode;
    public final int freeSupportId;

    /**
     * The first int becomes freeSupportId and the second freeSupportCode, the same order the API
     * call uses.
     */
    public ExecFreeSupportCoroutine(int i, int i2, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.freeSupportId = i;
        this.freeSupportCode = i2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new ExecFreeSupportCoroutine(this.freeSupportId, this.freeSupportCode, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ExecFreeSupportCoroutine) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        return new SupportApi().execFreeSupport(this.freeSupportId, this.freeSupportCode);
    }
}
