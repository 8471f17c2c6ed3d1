package app.content2;

import com.calvotor.mage2.generated.api.TopApi;

/**
 * Fetches the favorites list for the top screen. create always rebuilds with arity 1, whatever was
 * passed first.
 */
public final class TopFavoriteListCall extends m7.i_2 implements t7.k_2 {
    public TopFavoriteListCall(int arity, k7.e continuation) {
        super(arity, continuation);
    }

    @Override
    public final k7.e create(k7.e continuation) {
        return new TopFavoriteListCall(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((TopFavoriteListCall) create((k7.e) obj)).invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j0.h_2.B(obj);
        return new TopApi().getTopFavoriteList();
    }
}
