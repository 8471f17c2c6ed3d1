/*
 * Saves the push notification setting through UserApi.savePushNotification, as a one-argument
 * coroutine lambda that invoke runs on a new instance built by create.
 */
package app.content2;

import com.calvotor.mage2.generated.api.UserApi;

public final class SavePushNotification extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final boolean enabled;

    public SavePushNotification(boolean enabled, kotlin.coroutines.Continuation completion) {
        super(1, completion);
        this.enabled = enabled;
    }


    @Override
    public Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        // The boolean is turned into an int for the API: true sends 1 and false sends 0. The API
        // result is returned unchanged.
        return (new UserApi()).savePushNotification(this.enabled ? 1 : 0);
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
        return new SavePushNotification(this.enabled, completion);
    }

    @Override
    public Object invoke(Object p1) {
        return ((SavePushNotification) this.create((kotlin.coroutines.Continuation)p1)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
