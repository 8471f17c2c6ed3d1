package app.content2;

import com.calvotor.mage2.generated.api.AccountApi;

public final class PointFetchCoroutine extends m7.i_2 implements t7.k_2 {
    /**
     * The caller chooses the arity, but copies made by create always use 1.
     */
    public PointFetchCoroutine(int i, k7.e continuation) {
        super(i, continuation);
    }

    @Override
    public final k7.e create(k7.e continuation) {
        return new PointFetchCoroutine(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        PointFetchCoroutine coroutine = (PointFetchCoroutine) create((k7.e) obj);
        return coroutine.invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        l7.a_2 suspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B(obj);
        // Returns the getPoint result unchanged.
        return new AccountApi().getPoint();
    }
}
