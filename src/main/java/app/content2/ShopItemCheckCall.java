package app.content2;

import com.calvotor.mage2.generated.api.ShopApi;

/**
 * Checks one shop item for a shop and quantity. The constructor takes shopId before quantity,
 * matching the order of the API call.
 */
public final class ShopItemCheckCall extends m7.i_2 implements t7.k_2 {
    public final String itemId;
    public final int quantity;
    public final int shopId;

    public ShopItemCheckCall(String itemId, int shopId, int quantity, k7.e continuation) {
        super(1, continuation);
        this.itemId = itemId;
        this.shopId = shopId;
        this.quantity = quantity;
    }

    @Override
    public final k7.e create(k7.e continuation) {
        return new ShopItemCheckCall(this.itemId, this.shopId, this.quantity, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ShopItemCheckCall) create((k7.e) obj)).invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j0.h_2.B(obj);
        ShopApi shopApi = new ShopApi();
        return shopApi.checkShopItem(this.itemId, this.shopId, this.quantity);
    }
}
