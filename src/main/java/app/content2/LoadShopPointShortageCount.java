/*
 * Calls the same getShopPointShortage endpoint as LoadShopPointShortage and returns its response
 * from a one-argument suspend lambda.
 */
package app.content2;

import com.calvotor.mage2.generated.api.ShopApi;

public final class LoadShopPointShortageCount extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    /**
     * Sent as the only argument of getShopPointShortage.
     */
    public final int $shopId;

    public LoadShopPointShortageCount(int shopId, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.$shopId = shopId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new LoadShopPointShortageCount(this.$shopId, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((LoadShopPointShortageCount) create((kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);

        // The value is passed exactly as captured, so for shopId 3 the call is
        // getShopPointShortage(3).
        return new ShopApi().getShopPointShortage(this.$shopId);
    }
}
