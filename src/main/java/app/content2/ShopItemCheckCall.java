/*
 * Suspend lambda that checks a shop item by item id, shop id and quantity through
 * ShopApi.checkShopItem, and returns the API result.
 */
package app.content2;

import com.calvotor.mage2.generated.api.ShopApi;

public final class ShopItemCheckCall extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final String itemId;
    public final int quantity;
    public final int shopId;

    public ShopItemCheckCall(String itemId, int shopId, int quantity, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.itemId = itemId;
        this.shopId = shopId;
        this.quantity = quantity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        // The constructor takes item, shop and quantity in the same order as the API call, so the
        // copy keeps the three values in place.
        return new ShopItemCheckCall(this.itemId, this.shopId, this.quantity, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ShopItemCheckCall) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure the coroutine resumed with; otherwise the check runs immediately,
        // since the body never suspends.
        kotlin.ResultKt.throwOnFailure(obj);
        ShopApi shopApi = new ShopApi();
        return shopApi.checkShopItem(this.itemId, this.shopId, this.quantity);
    }
}
