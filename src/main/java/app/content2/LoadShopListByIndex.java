package app.content2;

import app.comic.model.SaleFilter;

import com.calvotor.mage2.generated.api.ShopApi;

/**
 * Picks the sale filter by its position among the SaleFilter constants, so reordering them changes
 * which list an index fetches.
 */
public final class LoadShopListByIndex extends m7.i_2 implements t7.k_2 {
    public final int $shopIndex;

    public LoadShopListByIndex(int shopIndex, k7.e continuation) {
        super(1, continuation);
        this.$shopIndex = shopIndex;
    }

    @Override
    public final k7.e create(k7.e continuation) {
        return new LoadShopListByIndex(this.$shopIndex, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((LoadShopListByIndex) create((k7.e) completion)).invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B(result);

        // An index below 0, or at or above values().length, throws ArrayIndexOutOfBoundsException.
        return new ShopApi().getShopList(SaleFilter.values()[this.$shopIndex].code);
    }
}
