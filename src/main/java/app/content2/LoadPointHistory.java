package app.content2;

import com.calvotor.mage2.generated.api.PointApi;

/**
 * Loads one page of point history starting at $offset.
 */
public final class LoadPointHistory extends m7.i_2 implements t7.k_2 {
    public final int $offset;

    public LoadPointHistory(int offset, k7.e continuation) {
        super(1, continuation);
        this.$offset = offset;
    }

    @Override
    public final k7.e create(k7.e continuation) {
        return new LoadPointHistory(this.$offset, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((LoadPointHistory) create((k7.e) completion)).invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B(result);

        // The first argument is fixed at 100, so only the offset varies between calls.
        return new PointApi().getPointHistoryList(100, this.$offset);
    }
}
