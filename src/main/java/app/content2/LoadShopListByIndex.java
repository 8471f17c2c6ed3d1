/*
 * Makes the same shop-list request as LoadShopList, but captures a position in SaleFilter.values()
 * rather than the enum constant itself, and returns the API response.
 */
package app.content2;

import app.comic.model.SaleFilter;

import com.calvotor.mage2.generated.api.ShopApi;

public final class LoadShopListByIndex extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int $shopIndex;

    public LoadShopListByIndex(int shopIndex, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.$shopIndex = shopIndex;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new LoadShopListByIndex(this.$shopIndex, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((LoadShopListByIndex) create((kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);

        // The index is resolved to an enum constant only when the body runs. Any index outside 0
        // to values().length minus 1 throws ArrayIndexOutOfBoundsException before a request is
        // made. For index 0, the code of the first declared SaleFilter is sent.
        return new ShopApi().getShopList(SaleFilter.values()[this.$shopIndex].code);
    }
}
