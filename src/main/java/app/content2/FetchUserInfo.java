package app.content2;

import com.calvotor.mage2.generated.api.UserApi;

/**
 * Requests user info for the string userId given at construction.
 */
public final class FetchUserInfo extends m7.i_2 implements t7.k_2 {
    public final String userId;

    public FetchUserInfo(String userId, k7.e completion) {
        super(1, completion);
        this.userId = userId;
    }

    @Override
    public final k7.e create(k7.e completion) {
        // Copies userId into a new instance bound to the given completion. This object itself is
        // not reused.
        return new FetchUserInfo(this.userId, completion);
    }

    @Override
    public Object invoke(Object p1) {
        return ((FetchUserInfo) this.create((k7.e)p1)).invokeSuspend(f7.q_2.a);
    }

    @Override
    public Object invokeSuspend(Object $result) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B($result);
        return (new UserApi()).getUserInfo(this.userId);
    }
}
