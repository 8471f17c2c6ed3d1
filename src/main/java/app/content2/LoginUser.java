package app.content2;

import com.calvotor.mage2.generated.api.UserApi;

/**
 * Sends loginId and password to loginUser exactly as given. No trimming or empty check happens
 * here.
 */
public final class LoginUser extends m7.i_2 implements t7.k_2 {
    public final String loginId;
    public final String password;

    public LoginUser(String loginId, String password, k7.e completion) {
        super(1, completion);
        this.loginId = loginId;
        this.password = password;
    }


    @Override
    public Object invokeSuspend(Object $result) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B($result);
        return (new UserApi()).loginUser(this.loginId, this.password);
    }

    @Override
    public final k7.e create(k7.e completion) {
        // Both strings are carried into the new instance in the same order.
        return new LoginUser(this.loginId, this.password, completion);
    }

    @Override
    public Object invoke(Object p1) {
        return ((LoginUser) this.create((k7.e)p1)).invokeSuspend(f7.q_2.a);
    }
}
