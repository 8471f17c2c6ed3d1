package app.content2;

import com.calvotor.mage2.generated.api.UserApi;

/**
 * Logs out by an int userId, while FetchUserInfo identifies the user by a String.
 */
public final class LogoutUser extends m7.i_2 implements t7.k_2 {
    public final int userId;

    public LogoutUser(int userId, k7.e completion) {
        super(1, completion);
        this.userId = userId;
    }


    @Override
    public Object invokeSuspend(Object $result) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B($result);
        // userId is forwarded unchanged to logoutUser.
        return (new UserApi()).logoutUser(this.userId);
    }

    @Override
    public final k7.e create(k7.e completion) {
        return new LogoutUser(this.userId, completion);
    }

    @Override
    public Object invoke(Object p1) {
        return ((LogoutUser) this.create((k7.e)p1)).invokeSuspend(f7.q_2.a);
    }
}
