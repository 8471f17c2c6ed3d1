package app.content2;

import com.calvotor.mage2.generated.api.ShopApi;

/**
 * Asks the shop API for the point shortage of the given type and returns the response unchanged.
 */
public final class LoadShopPointShortage extends m7.i_2 implements t7.k_2 {
    public final int $type;

    public LoadShopPointShortage(int type, k7.e continuation) {
        super(1, continuation);
        this.$type = type;
    }

    @Override
    public final k7.e create(k7.e continuation) {
        return new LoadShopPointShortage(this.$type, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((LoadShopPointShortage) create((k7.e) completion)).invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B(result);

        // $type is forwarded without any range check.
        return new ShopApi().getShopPointShortage(this.$type);
    }
}
