/*
 * Wraps one comic payment request as a one-argument coroutine lambda. Each invoke call goes
 * through create to get a fresh instance holding comicId and paymentType, and that instance's
 * invokeSuspend hands both to ComicApi.comicPaid and returns the result unchanged.
 */
package app.content2;

import com.calvotor.mage2.generated.api.ComicApi;

public final class ComicPaidRequest extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int comicId;
    public final int paymentType;

    public ComicPaidRequest(int comicId, int paymentType, kotlin.coroutines.Continuation completion) {
        super(1, completion);
        this.comicId = comicId;
        this.paymentType = paymentType;
    }


    @Override
    public Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        // Arguments go in field order, comicId first and then paymentType, and both plain ints are
        // passed without any check.
        return (new ComicApi()).comicPaid(this.comicId, this.paymentType);
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
        return new ComicPaidRequest(this.comicId, this.paymentType, completion);
    }

    @Override
    public Object invoke(Object p1) {
        return ((ComicPaidRequest) this.create((kotlin.coroutines.Continuation)p1)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
