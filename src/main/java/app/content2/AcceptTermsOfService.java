/*
 * Sends a terms-of-service acceptance for a captured version from a one-argument suspend lambda.
 * The lambda's result is always Unit, and whatever the API returns is dropped.
 */
package app.content2;

import com.calvotor.mage2.generated.api.TermsOfServiceApi;

public final class AcceptTermsOfService extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int $version;

    public AcceptTermsOfService(int version, kotlin.coroutines.Continuation continuation) {
        // Arity 1 matches the Function1 interface this lambda implements.
        super(1, continuation);
        this.$version = version;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        // Each invocation gets its own instance carrying the same version, so one lambda object
        // can be run more than once.
        return new AcceptTermsOfService(this.$version, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((AcceptTermsOfService) create((kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);

        new TermsOfServiceApi().termsOfServiceAccept(this.$version);
        return kotlin.Unit.INSTANCE;
    }
}
