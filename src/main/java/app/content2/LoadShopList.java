package app.content2;

import app.comic.model.SaleFilter;

import com.calvotor.mage2.generated.api.ShopApi;

/**
 * Fetches the shop list for one sale filter. Only the filter's code is sent to the server.
 */
public final class LoadShopList extends m7.i_2 implements t7.k_2 {
    public final SaleFilter $shopKind;

    public LoadShopList(SaleFilter saleFilter, k7.e continuation) {
        super(1, continuation);
        this.$shopKind = saleFilter;
    }

    @Override
    public final k7.e create(k7.e continuation) {
        return new LoadShopList(this.$shopKind, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((LoadShopList) create((k7.e) completion)).invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B(result);

        // A null $shopKind throws here, when the block runs, not when it is built.
        return new ShopApi().getShopList(this.$shopKind.code);
    }
}
