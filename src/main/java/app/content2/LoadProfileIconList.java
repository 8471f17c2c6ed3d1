package app.content2;

import com.calvotor.mage2.generated.api.ProfileApi;

/**
 * Fetches the list of profile icons. It captures nothing, so every copy made by create is
 * identical.
 */
public final class LoadProfileIconList extends m7.i_2 implements t7.k_2 {

    public LoadProfileIconList(int arity, k7.e continuation) {
        super(arity, continuation);
    }

    @Override
    public final k7.e create(k7.e continuation) {
        // Copies always use arity 1.
        return new LoadProfileIconList(1, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((LoadProfileIconList) create((k7.e) completion)).invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B(result);

        return new ProfileApi().getProfileIconList();
    }
}
