/*
 * Wraps a privacy-policy acceptance call in a one-argument Kotlin suspend lambda that captures the
 * version number. invoke makes a fresh copy through create and runs invokeSuspend once. The body
 * never suspends, so the network call runs on whatever thread drives the coroutine, and the lambda
 * yields Unit whatever the API returns.
 */
package app.content2;

import com.calvotor.mage2.generated.api.PrivacyPolicyApi;

public final class AcceptPrivacyPolicy extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int $policyVersion;

    public AcceptPrivacyPolicy(int policyVersion, kotlin.coroutines.Continuation continuation) {
        super(1, continuation);
        this.$policyVersion = policyVersion;
    }

    @Override
    public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation continuation) {
        return new AcceptPrivacyPolicy(this.$policyVersion, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((AcceptPrivacyPolicy) create((kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the exception held in result when it is a failed Result; with the Unit that
        // invoke passes in, it does nothing.
        kotlin.ResultKt.throwOnFailure(result);

        new PrivacyPolicyApi().privacyPolicyAccept(this.$policyVersion);
        return kotlin.Unit.INSTANCE;
    }
}
