package app.content2;

import com.calvotor.mage2.generated.api.UserApi;

/**
 * Saves the push notification setting from a single boolean.
 */
public final class SavePushNotification extends m7.i_2 implements t7.k_2 {
    public final boolean enabled;

    public SavePushNotification(boolean enabled, k7.e completion) {
        super(1, completion);
        this.enabled = enabled;
    }


    @Override
    public Object invokeSuspend(Object $result) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        j0.h_2.B($result);
        // The API takes an int, so true is sent as 1 and false as 0.
        return (new UserApi()).savePushNotification(this.enabled ? 1 : 0);
    }

    @Override
    public final k7.e create(k7.e completion) {
        return new SavePushNotification(this.enabled, completion);
    }

    @Override
    public Object invoke(Object p1) {
        return ((SavePushNotification) this.create((k7.e)p1)).invokeSuspend(f7.q_2.a);
    }
}
