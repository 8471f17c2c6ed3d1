/*
 * Suspend block that calls the version-check API with the device's model and OS version and
 * returns the API's result; on any exception it reports to the handler instead.
 */
package app.purchase;

import com.calvotor.mage2.generated.api.VersionApi;
import com.calvotor.mage2.app.MageApplication;

public final class VersionCheckCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final AppStartupResultHandler onError;

    public VersionCheckCoroutine(AppStartupResultHandler appStartupResultHandler, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.onError = appStartupResultHandler;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new VersionCheckCoroutine(this.onError, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((VersionCheckCoroutine) create((kotlin.coroutines.Continuation) obj)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    /**
     * throwOnFailure rethrows a failure passed in as the resume value before any work starts.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        Object result = kotlin.Unit.INSTANCE;
        try {
            DeviceInfo deviceInfo = MageApplication.getInstance().getDeviceInfo();
            // Besides the two device fields, the call passes two fixed version strings, and its
            // result becomes the coroutine's value.
            result = new VersionApi().checkVersion("6.3.5", deviceInfo.model, deviceInfo.osVersion, "2.6.0");
            return result;
        } catch (Exception e) {
            // The exception goes to onError instead of propagating, and the block then completes
            // normally with Unit, so a caller sees Unit in place of a version result.
            this.onError.invoke(e);
            return result;
        }
    }
}
