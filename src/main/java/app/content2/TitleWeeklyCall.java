package app.content2;

import com.calvotor.mage2.generated.api.TitleApi;

/**
 * Fetches the weekly title list. create always passes arity 1, whatever the original instance was
 * built with.
 */
public final class TitleWeeklyCall extends m7.i_2 implements t7.k_2 {
    public TitleWeeklyCall(int arity, k7.e continuation) {
        super(arity, continuation);
    }

    @Override
    public final k7.e create(k7.e continuation) {
        return new TitleWeeklyCall(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((TitleWeeklyCall) create((k7.e) obj)).invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j0.h_2.B(obj);
        return new TitleApi().getTitleWeekly();
    }
}
