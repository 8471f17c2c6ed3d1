package app.content2;

import com.calvotor.mage2.generated.api.ShopApi;

/**
 * Fetches the point shortage for a shop id through getShopPointShortage. The id goes into that
 * call's single int argument, and the response is returned unchanged.
 */
public final class LoadShopPointShortageCount extends m7.i_2 implements t7.k_2 {
    public final int $shopId;

    public LoadShopPointShortageCount(int shopId, k7.e continuation) {
        super(1, continuation);
        this.$shopId = shopId;
    }

    @Override
    public final k7.e create(k7.e continuation) {
        return new LoadShopPointShortageCount(this.$shopId, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((LoadShopPointShortageCount) create((k7.e) completion)).invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B(result);

        return new ShopApi().getShopPointShortage(this.$shopId);
    }
}
