/*
 * Loads a shop list from ShopApi for the sale filter captured at construction. It passes that
 * enum's code field and returns the response as the lambda's result.
 */
package app.content2;

import app.comic.model.SaleFilter;

import com.calvotor.mage2.generated.api.ShopApi;

public final class LoadShopList extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    /**
     * The filter whose code selects which shop list is requested.
     */
    public final SaleFilter $shopKind;

    public LoadShopList(SaleFilter saleFilter, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.$shopKind = saleFilter;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new LoadShopList(this.$shopKind, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((LoadShopList) create((kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);

        // A null filter throws NullPointerException here, when code is read, before any request is
        // sent.
        return new ShopApi().getShopList(this.$shopKind.code);
    }
}
