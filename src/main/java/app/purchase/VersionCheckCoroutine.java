package app.purchase;

import com.calvotor.mage2.generated.api.VersionApi;

public final class VersionCheckCoroutine extends m7.i_2 implements t7.k_2 {
    public final AppStartupResultHandler onError;

    public VersionCheckCoroutine(AppStartupResultHandler appStartupResultHandler, k7.e continuation) {
        super(1, continuation);
        this.onError = appStartupResultHandler;
    }

    @Override
    public final k7.e create(k7.e continuation) {
        return new VersionCheckCoroutine(this.onError, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((VersionCheckCoroutine) create((k7.e) obj)).invokeSuspend(f7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j0.h_2.B(obj);
        Object result = f7.q_2.a;
        // Any exception goes to onError and is not rethrown. The coroutine then returns the value
        // result held before the call, because the assignment never happened.
        try {
            DeviceInfo deviceInfo = com.facebook.appevents.g_2.o().adjustHelper;
            // The version strings are fixed literals, sent along with the device model and OS
            // version.
            result = new VersionApi().checkVersion("6.3.5", deviceInfo.model, deviceInfo.osVersion, "2.6.0");
            return result;
        } catch (Exception e) {
            this.onError.invoke(e);
            return result;
        }
    }
}
